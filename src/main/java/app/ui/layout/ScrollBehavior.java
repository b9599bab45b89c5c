package app.ui.layout;

import app.player.AnimationSpec;

public interface ScrollBehavior {
    Defaults defaults = Defaults.instance;

    // Zero when the span already fits inside the container, otherwise the smaller of the leading and trailing offsets.
    default float snapOffset(float offset, float invokeValue, float validateValue) {
        defaults.getClass();
        float end = invokeValue + offset;
        if (offset >= 0.0F && end <= validateValue || offset < 0.0F && end > validateValue) {
            offset = 0.0F;
        } else {
            // Example: offset 10, size 30, container 35 gives end 40 and trailing 5. Since 5 is
            // smaller than 10, 5 is returned; on a tie, trailing wins.
            float leading = Math.abs(offset);
            float trailing = end - validateValue;
            if (!(leading < Math.abs(trailing))) {
                offset = trailing;
            }
        }

        return offset;
    }

    default AnimationSpec getAnimationSpec() {
        defaults.getClass();
        return Defaults.defaultAnimation;
    }
}
