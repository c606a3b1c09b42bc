package z7;

/**
 * Base type named by the key manager below as its key class.
 */
public abstract class t_2 extends g8.n_2 {}
