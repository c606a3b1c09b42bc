/*
 * Declares a single callback that takes a Visitable value.
 */
package app.visitor;

public interface CipherVisitor {
    void accept(Visitable secretKey);
}
