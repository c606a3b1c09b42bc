package z7;

public abstract class u_2 {
    public static final f8.l_2 a;
    public static final f8.k b;
    public static final f8.c_2 c;
    public static final f8.a_2 d;

    // Serialization helpers bound to the XChaCha20Poly1305 key type URL
    static {
        // One type URL is shared by the key serializer and the format parser, so they must stay in
        // step.
        m8.a_2 typeUrl = f8.u_2.b("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
        a = new f8.l_2(t_2.class);
        b = new f8.k(typeUrl);
        c = new f8.c_2(s_2.class);
        // The 26 picks which variant k1.d_2 builds; its meaning is not set here.
        k1.d_2 keyFormat = new k1.d_2(26);
        d = new f8.a_2(typeUrl, keyFormat);
    }
}
