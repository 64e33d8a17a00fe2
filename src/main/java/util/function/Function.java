/*
 * Single-method mapping from T to R that may throw any Exception.
 */
package util.function;

/**
 * 有返回结果
 */
public interface Function<T, R> {
    R apply(T t) throws Exception;
}
