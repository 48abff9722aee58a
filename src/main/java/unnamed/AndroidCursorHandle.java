package unnamed;

/**
 * The text cursor handle. Its height is in the layout's units; CursorHandleWidth is derived from it once, at class load.
 */
public abstract class AndroidCursorHandle {
    public static final float CursorHandleHeight = 25;

    public static final float CursorHandleWidth;

    static {
        // Worked example: 25 * 2 / 2.4142137 ≈ 20.71, so the handle is about 20.71 wide by 25
        // tall.
        CursorHandleWidth = CursorHandleHeight * 2.0F / 2.4142137F;
    }

    /**
     * Composable. Bits of changed describe each parameter in three-bit slots: bits 1-3 for
     * offsetProvider, 4-6 for baseModifier and 7-9 for minTouchTargetSize.
     */
    public static final void CursorHandle(final OffsetProvider offsetProvider, Modifier baseModifier, long minTouchTargetSize, Composer composer, int changed) {
        composer.startRestartGroup(1776202187);
        int dirty;
        // The caller set no offsetProvider bits, so it is compared here. 4 means changed and 2 means
        // same; bit 8 selects comparison by instance.
        if ((changed & 6) != 0) {
            dirty = changed;
        } else {
            dirty = changed | (((8 & changed) == 0 ? composer.changed(offsetProvider) : composer.changedInstance(offsetProvider)) ? 4 : 2);
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(baseModifier) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            // 128 marks minTouchTargetSize as same without comparing it.
            dirty |= 128;
        }

        // 147 masks bits 0, 1, 4 and 7. 146 means every parameter is the same and nothing is
        // forced, so a skipping composer may skip the body.
        if ((dirty & 147) != 146 || !composer.getSkipping()) {
            composer.startDefaults();
            // With bit 0 clear or invalid defaults, minTouchTargetSize is overwritten. Otherwise the
            // defaults group is skipped and the passed value is kept.
            if ((changed & 1) == 0 || composer.getDefaultsInvalid()) {
                // -897 is ~896 (128 + 256 + 512), which clears the minTouchTargetSize slot.
                dirty &= -897;
                // packed "unspecified" default value
                minTouchTargetSize = 9205357640488583168L;
            } else {
                composer.skipToGroupEnd();
                dirty &= -897;
            }
            composer.endDefaults();
            // The remembered semantics lambda is rebuilt only when offsetProvider changed, or differs
            // by instance when bit 8 is set.
            boolean stateChanged = (dirty & 14) == 4 || ((dirty & 8) != 0 && composer.changedInstance(offsetProvider));
            Object semanticsValue = composer.rememberedValue();
            if (stateChanged || semanticsValue == ComposerSentinels.EMPTY) {
                semanticsValue = new PropertyLambda(3, offsetProvider);
                composer.updateRememberedValue(semanticsValue);
            }
            final Modifier modifier = SemanticsSupport.semantics(baseModifier, false, (IndexCallback) semanticsValue);
            HandlePopups.HandlePopup(offsetProvider, HandleReferencePoint.TopMiddle, ComposeUtils.composableLambda(-1653527038, new ContentLambda(2, minTouchTargetSize, modifier), composer), composer, dirty & 14 | 432);
        } else {
            composer.skipToGroupEnd();
        }

        // Recomposition reruns this function with the original arguments and the original changed
        // mask.
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new CursorHandleRestart(offsetProvider, baseModifier, minTouchTargetSize, changed);
        }
    }

    /**
     * Bit 0 of defaultMask means modifier was omitted. It is then marked static (6) and replaced
     * by EmptyModifier below.
     */
    public static final void DefaultCursorHandle(Modifier modifier, Composer composer, int changed, int defaultMask) {
        int dirty;
        Modifier modifier2;
        composer.startRestartGroup(694251107);
        if ((defaultMask & 1) != 0) {
            dirty = changed | 6;
            modifier2 = modifier;
        } else if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(modifier) ? 4 : 2);
            modifier2 = modifier;
        } else {
            dirty = changed;
            modifier2 = modifier;
        }

        // 2 in bits 0-1 means modifier is unchanged and not forced, so the body may be skipped.
        if ((dirty & 3) != 2 || !composer.getSkipping()) {
            if ((defaultMask & 1) != 0) {
                modifier2 = ModifierCompanion.INSTANCE;
            }
            Modifier sizedModifier = androidx.compose.foundation.layout.c.i(modifier2, CursorHandleWidth, CursorHandleHeight);
            Dimens.spacer(composer, UiHelpers.drawBehind(sizedModifier, DrawCursorHandle.INSTANCE));
        } else {
            composer.skipToGroupEnd();
        }

        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart passes the original defaultMask, so an omitted modifier is defaulted
            // again.
            restartScope.block = new DefaultCursorHandleRestart(modifier2, changed, defaultMask);
        }
    }
}
