/*
 * Single-method boolean test on a value that may throw any Exception.
 */
package util.function;

/**
 * 有boolean 返回
 */
public interface Predicate<T> {
    boolean test(T t) throws Exception;
}
