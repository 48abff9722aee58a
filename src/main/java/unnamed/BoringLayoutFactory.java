/*
 * Wraps Android's BoringLayout: one method builds a layout by handing every argument unchanged to
 * the BoringLayout constructor, and the other measures text for a single-line boring layout,
 * rejecting right-to-left text before measuring.
 */
package unnamed;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

public abstract class BoringLayoutFactory {
    public static final BoringLayout createBoringLayout(CharSequence text, TextPaint paint, int width, Layout.Alignment alignment, float spacingMultiplier, float spacingAddition, BoringLayout.Metrics out, boolean includePad, TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
        return new BoringLayout(text, paint, width, alignment, spacingMultiplier, spacingAddition, out, includePad, ellipsize, ellipsizedWidth);
    }

    public static final BoringLayout.Metrics measureBoringMetrics(CharSequence sequence, TextPaint paint, TextDirectionHeuristic textDir) {
        // Right-to-left text across the whole sequence gives null at once. isBoring can also
        // return null when the text cannot use a simple single-line layout, so callers must handle
        // null from either path.
        if (textDir.isRtl(sequence, 0, sequence.length())) {
            return null;
        }
        return BoringLayout.isBoring(sequence, paint, null);
    }
}
