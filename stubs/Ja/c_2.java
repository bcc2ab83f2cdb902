// Stand-in for an obfuscated library function type.
package Ja;

public interface c_2 {
    Object apply(Object obj);
}
