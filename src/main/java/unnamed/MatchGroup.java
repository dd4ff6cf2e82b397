package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.CharRange;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MatchGroup {
    @NotNull
    private final CharRange range;

    @NotNull
    private final String value;

    public MatchGroup(@NotNull String value, @NotNull CharRange range) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(range, "range");
        this.value = value;
        this.range = range;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof MatchGroup matchGroup) && Intrinsics.areEqual(this.value, matchGroup.value) && Intrinsics.areEqual(this.range, matchGroup.range);
    }

    @Override
    public int hashCode() {
        return this.value.hashCode() * 31 + this.range.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "MatchGroup(value=" + this.value + ", range=" + this.range + ")";
    }
}
