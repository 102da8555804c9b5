/*
 * Returns a SizedItem's size field as the function's long result.
 */
package cdn.cache;

import java.util.function.ToLongFunction;

/**
 * 返回条目的 size 值。
 */
public final class EntrySizeFunction implements ToLongFunction<SizedItem> {
    @Override public long applyAsLong(SizedItem i) { return i.size; }
}
