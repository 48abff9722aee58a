/*
 * Builds the settings screen and its policy overlay as composable functions. SettingsScreen
 * remembers a preference store, a coroutine scope and a set of UI state holders. It lays out a box
 * holding a column with the title, an optional subscription line, a lazy list built by
 * SettingsListContent from those states, and a status line, and it draws PrivacyPolicyScreen after
 * the column while showPolicy is true. SettingsCard is a single clickable card row. Each function
 * opens a restart group, skips its body when its arguments are reported unchanged, and hands the
 * composer a restart block.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.calnotro.tv.PulseApp;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/** Settings screen with its scrollable privacy policy overlay. */
public abstract class SettingsScreenKt {
    /**
     * Static policy text as heading/body pairs, rendered in list order by PrivacyPolicyScreen; a
     * pair with an empty heading shows only its body, as the first pair does.
     */
    public static final List policySections = CollectionsKt.listOf(new Pair[]{new Pair("", "Pulse is a media player app for Fire TV and other TV devices. It plays content from a service you choose to connect it to. Pulse itself includes no channels, movies or series and does not sell or provide any content or subscription. Use only legal portals and providers, and follow the laws and regulations of your country, including copyright law."), new Pair("What the app sends to our server", "When the app starts, it contacts our server (tvplayer.example) so we can give your device a short device code and tell the app which provider address has been set for it. The information sent is a random device identifier (a made-up, MAC-style number the app creates when it is first installed; it is not your hardware address and is not linked to your name), the version of the app, and the subscription expiry date your provider reports, if any. Like any website, our server and our hosting provider (Cloudflare) can see your IP address when your device connects, and may keep standard security logs."), new Pair("What the app sends to your provider", "To show your channels and videos, the app connects to the provider address set for your device and logs in with the random device identifier above. That connection, and what your provider does with it, is governed by your provider's own terms and privacy policy."), new Pair("What we do not collect", "No name, email address, phone number, location, contacts or advertising ID. No ads and no analytics or tracking tools in the app. Your favorites, recently watched items, settings and any adult-content PIN stay on your device."), new Pair("Dealers", "If you received Pulse through a dealer, that dealer can see your device code, the random device identifier and the subscription expiry date, and can set the provider address for your device. We do not give your information to anyone else."), new Pair("Keeping and deleting data", "We keep a device record only while it is in use. To have it deleted, email support@tvplayer.example with your device code. Uninstalling the app removes everything stored on your device."), new Pair("Children", "Pulse is not directed at children and we do not knowingly collect information about them."), new Pair("Contact", "Questions or requests: support@tvplayer.example. The full policy is also at tvplayer.example/privacy.")});

    /**
     * Scrollable policy view that wraps onBack for its back handler; the bits the caller sets in
     * changed for onBack decide whether the body can be skipped.
     */
    public static final void PrivacyPolicyScreen(ClickCallback onBack, Composer composer, int changed) {
        composer.startRestartGroup(-1160417990);
        int dirty;
        // Bits 1 and 2 of changed carry what the caller knows about onBack. When both are clear,
        // the composer compares onBack itself and records 4 for a new instance or 2 for the same
        // one.
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(onBack) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // (dirty & 3) == 2 means onBack is known to be unchanged and bit 0, which forces a rerun,
        // is clear. Only then, and only if the composer allows skipping, is the previous output
        // kept. Example: SettingsScreen passes 6, 6 & 3 is 2, so the body may be skipped.
        if ((dirty & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The same scroll state is given to ScrollKeyHandler and to MathUtil.verticalScroll
            // below.
            ScrollPosition scroll = MathUtil.rememberScrollState(composer);
            Object scopeValue = composer.rememberedValue();
            EmptyValue empty = ComposerSentinels.EMPTY;
            // A remembered slot holds the EMPTY sentinel until it is first written, so the scope
            // holder is created once and reused on later recompositions; the focus handle below
            // follows the same rule.
            if (scopeValue == empty) {
                ScopeHolder holder = new ScopeHolder(Effects.createScope(composer));
                composer.updateRememberedValue(holder);
                scopeValue = holder;
            }
            CoroutineScope scope = ((ScopeHolder) scopeValue).scope;
            composer.startReplaceGroup(264681452);
            Object focusValue = composer.rememberedValue();
            if (focusValue == empty) {
                focusValue = new FocusHandle();
                composer.updateRememberedValue(focusValue);
            }
            FocusHandle focus = (FocusHandle) focusValue;
            composer.end(false);
            composer.startReplaceGroup(264682908);
            // backChanged is 1 only when onBack's bits read 4, meaning it was reported as a new
            // instance. A new CallbackWrapper then replaces the remembered one, so the handler
            // never keeps an old onBack. Example: dirty 6 gives 6 & 0xe = 6, not 4, so the old
            // wrapper is kept.
            int backChanged = (dirty & 0xe) == 4 ? 1 : 0;
            Object backValue = composer.rememberedValue();
            if (backChanged != 0 || backValue == empty) {
                backValue = new CallbackWrapper(onBack, 7);
                composer.updateRememberedValue(backValue);
            }
            ClickCallback back = (ClickCallback) backValue;
            composer.end(false);
            Effects.backHandler(false, back, composer, 0, 1);
            Unit unit = Unit.INSTANCE;
            composer.startReplaceGroup(264684167);
            Object effectValue = composer.rememberedValue();
            // The focus task is created once with the focus handle and launched with Unit as its
            // key, a value that is the same on every composition.
            if (effectValue == empty) {
                effectValue = new RequestFocusTask(focus, null);
                composer.updateRememberedValue(effectValue);
            }
            SuspendFunction2 focusEffect = (SuspendFunction2) effectValue;
            composer.end(false);
            Effects.launchedEffect(composer, focusEffect, unit);
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            FillElement fillMax = androidx.compose.foundation.layout.c.c;
            Modifier boxModifier = androidx.compose.foundation.BackgroundKt.background(fillMax, Palette.background, ShapeDefaults.rectangle);
            MeasurePolicy boxPolicy = BoxLayout.measurePolicy(Alignments.topStart, false);
            int boxKeyHash = composer.compoundKeyHash;
            LocalMap boxLocals = composer.currentLocalMap();
            Modifier boxMaterialized = ModifierMaterializer.materialize(composer, boxModifier);
            NodeFactory factory = UiNodeSetters.constructor;
            // validApplier is computed once and reused for the inner column. If the applier is not
            // a UiApplier, invalidApplier is called and throw null raises a NullPointerException,
            // so no node is created.
            boolean validApplier = composer.applier instanceof UiApplier;
            if (!validApplier) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // When inserting, a new node is made from the factory; otherwise the node already at
            // this position is reused, and only changed properties are set below.
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = UiNodeSetters.setMeasurePolicy;
            UiHelpersKt.updateIfChanged(composer, setMeasurePolicy, boxPolicy);
            NodeSetter setLocals = UiNodeSetters.setLocals;
            UiHelpersKt.updateIfChanged(composer, setLocals, boxLocals);
            NodeSetter setKeyHash = UiNodeSetters.setKeyHash;
            // The key hash is written only for a new node, or when the stored value differs from
            // the current compound key hash.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), boxKeyHash)) {
                CacheKeys.setCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash);
            }
            NodeSetter setModifier = UiNodeSetters.setModifier;
            UiHelpersKt.updateIfChanged(composer, setModifier, boxMaterialized);
            // The focus handle that RequestFocusTask received is attached to the column's modifier
            // chain.
            Modifier focusModifier = androidx.compose.ui.focus.FocusModifierKt.focusRequester(fillMax, focus);
            composer.startReplaceGroup(1270141031);
            // The key handler is rebuilt when the scope instance or the scroll state changes. The
            // | operator, not ||, makes both changed calls run, so each one records its value.
            boolean keyChanged = composer.changedInstance(scope) | composer.changed(scroll);
            Object keyValue = composer.rememberedValue();
            if (keyChanged || keyValue == empty) {
                keyValue = new ScrollKeyHandler((ContextScope) scope, 1, scroll);
                composer.updateRememberedValue(keyValue);
            }
            IndexCallback keyHandler = (IndexCallback) keyValue;
            composer.end(false);
            // From the inside out, the chain applies the focus handle, the key handler, focusable,
            // verticalScroll with the shared state, and layout.a.g with 96 and 36.
            Modifier columnModifier = androidx.compose.foundation.layout.a.g(MathUtil.verticalScroll(androidx.compose.foundation.FocusableKt.focusable(androidx.compose.ui.input.key.a.a(focusModifier,
                    keyHandler), null, 3), scroll), 96, 36);
            ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, composer, 0);
            int columnKeyHash = composer.compoundKeyHash;
            LocalMap columnLocals = composer.currentLocalMap();
            Modifier columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier);
            if (!validApplier) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            UiHelpersKt.updateIfChanged(composer, setMeasurePolicy, columnPolicy);
            UiHelpersKt.updateIfChanged(composer, setLocals, columnLocals);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                CacheKeys.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            UiHelpersKt.updateIfChanged(composer, setModifier, columnMaterialized);
            TextComponents.Text("Privacy policy", null, Palette.textPrimary, Dimens.sp(26), null, FontWeights.bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026);
            Dimens.spacer(composer, androidx.compose.foundation.layout.c.e(modifier, 4));
            TextComponents.Text("Last updated October 24, 2026  \u00b7  Up/Down to scroll, Back to close", null, Palette.textSecondary, Dimens.sp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
            // The section loop sits in its own replace group, and each heading check sits in a
            // nested one, so a missing heading changes only that inner group's contents.
            composer.startReplaceGroup(-1102122595);
            for (Pair section : (List<Pair>) policySections) {
                String heading = (String) section.getFirst();
                String body = (String) section.getSecond();
                // Each section starts with an 18-unit spacer. A heading, when present, is a 17 sp
                // semi-bold line followed by a 6-unit spacer, and the 14 sp body comes after it.
                Dimens.spacer(composer, androidx.compose.foundation.layout.c.e(modifier, 18));
                composer.startReplaceGroup(-1102119912);
                // An empty heading skips both the heading text and its spacer, but the group
                // around them is still opened and closed.
                if (heading.length() > 0) {
                    TextComponents.Text(heading, null, Palette.textPrimary, Dimens.sp(17), null, FontWeights.semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
                    Dimens.spacer(composer, androidx.compose.foundation.layout.c.e(modifier, 6));
                }
                composer.end(false);
                TextComponents.Text(body, null, Palette.textSecondary, Dimens.sp(14), null, null, null, 0L, null, null, Dimens.sp(21), 0, false, 0, 0, null, null, composer, 3072, 6, 130034);
            }
            // Closes the section group and adds a 40-unit bottom spacer; the two end(true) calls
            // then close the column node and the box node, in the reverse order of opening.
            composer.end(false);
            Dimens.spacer(composer, androidx.compose.foundation.layout.c.e(modifier, 40));
            composer.end(true);
            composer.end(true);
        }
        // When endRestartGroup returns a scope, its block is set so that this function can be
        // rerun by itself with the same onBack and changed; RestartBlock gets 2 here, and
        // SettingsScreen builds it with 1.
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new RestartBlock(onBack, changed, 2);
        }
    }

    /**
     * Card row showing a label, a selected value and an optional trailing part. Bit 4 of defaults
     * makes selectable true, and bit 8 makes options null.
     */
    public static final void SettingsCard(String label, String selected, boolean selectable, SuspendFunction2 options, ClickCallback onClick, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(194920021);
        int dirty;
        // Each parameter has a bit group in changed: bits 1-2 for label, 4-5 for selected, 7-8 for
        // selectable, 10-11 for options and 13-14 for onClick. An empty group is filled by the
        // composer's own compare, with the higher bit meaning changed. Example: a new selected
        // string adds 32, and an equal one adds 16.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(selected) ? 32 : 16;
        }
        int selectableDefault = defaults & 4;
        // A defaulted selectable is marked with both bits, 0x180, so it passes the unchanged test
        // below; the true default itself is applied only when the body runs.
        if (selectableDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.changedBoolean(selectable) ? 256 : 128;
        }
        int optionsDefault = defaults & 8;
        SuspendFunction2 trailing;
        // options is handled the same way with 0xc00. trailing starts as the passed options in
        // every branch and becomes null only when the body runs with the default bit set.
        if (optionsDefault != 0) {
            dirty |= 0xc00;
            trailing = options;
        } else if ((changed & 0xc00) == 0) {
            trailing = options;
            dirty |= composer.changedInstance(options) ? 2048 : 1024;
        } else {
            trailing = options;
        }
        int dirtyAll = (changed & 0x6000) == 0 ? dirty | (composer.changedInstance(onClick) ? 16384 : 8192) : dirty;
        // 0x2493 keeps bit 0 and the low bit of each group; 9362 (0x2492) means bit 0 is clear and
        // all five parameters report unchanged. Example: a changed label sets 4 instead of 2, so
        // bit 1 is clear, the test fails and the card is rebuilt.
        if ((dirtyAll & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (selectableDefault != 0) {
                selectable = true;
            }
            if (optionsDefault != 0) {
                trailing = null;
            }
            // The interaction source is remembered once per card, and the same object is passed to
            // both CardStyles.focusHighlight and Cards.card.
            composer.startReplaceGroup(-411215448);
            Object trackerValue = composer.rememberedValue();
            if (trackerValue == ComposerSentinels.EMPTY) {
                trackerValue = new MutableInteractionSource();
                composer.updateRememberedValue(trackerValue);
            }
            MutableInteractionSource cardInteractions = (MutableInteractionSource) trackerValue;
            composer.end(false);
            RoundedShape shape = RoundedShapes.rounded(12);
            ClickableSurfaceScale scale = CardStyles.defaultScale();
            Modifier cardModifier = CardStyles.focusHighlight(androidx.compose.foundation.layout.c.d(ModifierCompanion.INSTANCE, 1.0F), cardInteractions, shape, composer, 54);
            // One rounded shape of 12 fills all five ClickableSurfaceShape entries.
            ClickableSurfaceShape shapes = new ClickableSurfaceShape(shape, shape, shape, shape, shape);
            // The packed value moves onClick's bits (13-14) down by 12 into bits 1-2, and
            // selectable's bits (7-9) up by 3 into bits 10-12, which are their slots as the first
            // and fourth arguments of Cards.card. Example: an unchanged onClick's 8192 becomes 2.
            Cards.card(onClick, cardModifier, null, selectable, 0.0F, shapes, Alignments.cardColors(Palette.cardColor, Palette.cardColor, composer, 0, 250), scale, null, null, cardInteractions,
                    ComposableLambdas.rememberLambda(1859677300, new CardContent(label, selected, trailing, 0), composer), composer, dirtyAll >> 12 & 0xe | dirtyAll << 3 & 0x1c00, 54, 788);
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart block keeps the original changed and defaults, so a rerun applies the
            // defaults the same way again.
            restartScope.block = new SettingsCardRestart(label, selected, selectable, trailing, onClick, changed, defaults);
        }
    }

    /**
     * Full settings page; InternalUtils.checkNotNull rejects a null onBack before the restart
     * group opens.
     */
    public static final void SettingsScreen(ClickCallback onBack, Composer composer, int changed) {
        InternalUtils.checkNotNull(onBack, "onBack");
        composer.startRestartGroup(971624991);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(onBack) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The preference store is fetched from the application instance once and remembered,
            // so later recompositions reuse the same object.
            composer.startReplaceGroup(370576842);
            Object storeValue = composer.rememberedValue();
            EmptyValue empty = ComposerSentinels.EMPTY;
            if (storeValue == empty) {
                storeValue = PulseApp.instance.getPrefs();
                composer.updateRememberedValue(storeValue);
            }
            PrefsStore store = (PrefsStore) storeValue;
            composer.end(false);
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
            Object scopeValue = composer.rememberedValue();
            if (scopeValue == empty) {
                ScopeHolder holder = new ScopeHolder(Effects.createScope(composer));
                composer.updateRememberedValue(holder);
                scopeValue = holder;
            }
            CoroutineScope scope = ((ScopeHolder) scopeValue).scope;
            composer.startReplaceGroup(370581203);
            // Each UI state below is created once with structural equality, so writing an equal
            // value does not notify readers. aspectMode starts from "aspect_mode" (0 if unset) and
            // clock24h from "clock_24h" (true if unset); neither is read from the preferences
            // again after creation.
            Object aspectValue = composer.rememberedValue();
            EqualityPolicy policy = EqualityPolicy.STRUCTURAL;
            if (aspectValue == empty) {
                aspectValue = StateFactory.mutableStateOf(store.prefs.getInt("aspect_mode", 0), policy);
                composer.updateRememberedValue(aspectValue);
            }
            StateHolder aspectMode = (StateHolder) aspectValue;
            // Each later state sits in its own remembered slot, reached through
            // ComposeSteps.nextRemembered with a distinct key, and is created only while that slot
            // still holds EMPTY.
            Object clockValue = ComposeSteps.nextRemembered(370583284, composer, false);
            if (clockValue == empty) {
                clockValue = StateFactory.mutableStateOf(store.prefs.getBoolean("clock_24h", true), policy);
                composer.updateRememberedValue(clockValue);
            }
            StateHolder clock24h = (StateHolder) clockValue;
            Object messageValue = ComposeSteps.nextRemembered(370585317, composer, false);
            if (messageValue == empty) {
                messageValue = StateFactory.mutableStateOf("", policy);
                composer.updateRememberedValue(messageValue);
            }
            StateHolder statusMessage = (StateHolder) messageValue;
            Object loadingValue = ComposeSteps.nextRemembered(370586984, composer, false);
            if (loadingValue == empty) {
                loadingValue = StateFactory.mutableStateOf(Boolean.FALSE, policy);
                composer.updateRememberedValue(loadingValue);
            }
            // Starting values: empty strings for statusMessage and inputText, false for
            // loadingState, confirmState, progressState, dialogState and showPolicy, and null for
            // pendingState.
            StateHolder loadingState = (StateHolder) loadingValue;
            Object confirmValue = ComposeSteps.nextRemembered(370588712, composer, false);
            if (confirmValue == empty) {
                confirmValue = StateFactory.mutableStateOf(Boolean.FALSE, policy);
                composer.updateRememberedValue(confirmValue);
            }
            StateHolder confirmState = (StateHolder) confirmValue;
            Object progressValue = ComposeSteps.nextRemembered(370590440, composer, false);
            if (progressValue == empty) {
                progressValue = StateFactory.mutableStateOf(Boolean.FALSE, policy);
                composer.updateRememberedValue(progressValue);
            }
            StateHolder progressState = (StateHolder) progressValue;
            Object pendingValue = ComposeSteps.nextRemembered(370592274, composer, false);
            if (pendingValue == empty) {
                pendingValue = StateFactory.mutableStateOf(null, policy);
                composer.updateRememberedValue(pendingValue);
            }
            StateHolder pendingState = (StateHolder) pendingValue;
            Object inputValue = ComposeSteps.nextRemembered(370594469, composer, false);
            if (inputValue == empty) {
                inputValue = StateFactory.mutableStateOf("", policy);
                composer.updateRememberedValue(inputValue);
            }
            StateHolder inputText = (StateHolder) inputValue;
            Object dialogValue = ComposeSteps.nextRemembered(370596136, composer, false);
            if (dialogValue == empty) {
                dialogValue = StateFactory.mutableStateOf(Boolean.FALSE, policy);
                composer.updateRememberedValue(dialogValue);
            }
            StateHolder dialogState = (StateHolder) dialogValue;
            Object policyValue = ComposeSteps.nextRemembered(370597992, composer, false);
            if (policyValue == empty) {
                policyValue = StateFactory.mutableStateOf(Boolean.FALSE, policy);
                composer.updateRememberedValue(policyValue);
            }
            StateHolder showPolicy = (StateHolder) policyValue;
            composer.end(false);
            // While the policy overlay is open, Back is left to it
            boolean backEnabled = !(Boolean) showPolicy.getValue();
            composer.startReplaceGroup(370600402);
            // As in PrivacyPolicyScreen, the wrapper is rebuilt only when onBack's bits read 4,
            // and the handler's enabled flag is read from showPolicy on each composition.
            int backChanged = (dirty & 0xe) == 4 ? 1 : 0;
            Object backValue = composer.rememberedValue();
            if (backChanged != 0 || backValue == empty) {
                backValue = new CallbackWrapper(onBack, 6);
                composer.updateRememberedValue(backValue);
            }
            ClickCallback back = (ClickCallback) backValue;
            composer.end(false);
            Effects.backHandler(backEnabled, back, composer, 0, 0);
            String[] aspectLabels = {"Fit", "Zoom", "Fill"};
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            FillElement fillMax = androidx.compose.foundation.layout.c.c;
            Modifier boxModifier = androidx.compose.foundation.BackgroundKt.background(fillMax, Palette.background, ShapeDefaults.rectangle);
            MeasurePolicy boxPolicy = BoxLayout.measurePolicy(Alignments.topStart, false);
            int boxKeyHash = composer.compoundKeyHash;
            LocalMap boxLocals = composer.currentLocalMap();
            Modifier boxMaterialized = ModifierMaterializer.materialize(composer, boxModifier);
            NodeFactory factory = UiNodeSetters.constructor;
            boolean validApplier = composer.applier instanceof UiApplier;
            if (!validApplier) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = UiNodeSetters.setMeasurePolicy;
            UiHelpersKt.updateIfChanged(composer, setMeasurePolicy, boxPolicy);
            NodeSetter setLocals = UiNodeSetters.setLocals;
            UiHelpersKt.updateIfChanged(composer, setLocals, boxLocals);
            NodeSetter setKeyHash = UiNodeSetters.setKeyHash;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), boxKeyHash)) {
                CacheKeys.setCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash);
            }
            NodeSetter setModifier = UiNodeSetters.setModifier;
            UiHelpersKt.updateIfChanged(composer, setModifier, boxMaterialized);
            Modifier columnModifier = androidx.compose.foundation.layout.a.g(androidx.compose.foundation.layout.c.d(modifier, 0.62F).then(fillMax), 40,
                    26);
            ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, composer, 0);
            int columnKeyHash = composer.compoundKeyHash;
            LocalMap columnLocals = composer.currentLocalMap();
            Modifier columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier);
            if (!validApplier) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            UiHelpersKt.updateIfChanged(composer, setMeasurePolicy, columnPolicy);
            UiHelpersKt.updateIfChanged(composer, setLocals, columnLocals);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                CacheKeys.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            UiHelpersKt.updateIfChanged(composer, setModifier, columnMaterialized);
            TextComponents.Text("Settings", null, Palette.textPrimary, Dimens.sp(24), null, FontWeights.bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 199686, 0, 131026);
            // The status line appears only while a session exists. Example: an expiry value X
            // gives "Status: Active   ·   Expires: X", and a null expiry gives just "Status:
            // Active".
            AccountInfo subscription = ActiveSession.INSTANCE.getSession();
            composer.startReplaceGroup(-1033460873);
            if (subscription != null) {
                Dimens.spacer(composer, androidx.compose.foundation.layout.c.e(modifier, 4));
                String expiry = subscription.getExpiresAt();
                String suffix;
                if (expiry == null || (suffix = "   \u00b7   Expires: ".concat(expiry)) == null) {
                    suffix = "";
                }
                TextComponents.Text("Status: Active".concat(suffix), null, Palette.textSecondary, Dimens.sp(12), null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 3072, 0, 131058);
            }
            composer.end(false);
            // gap (16) separates the header from the list, and the list from the status message.
            float gap = 16;
            Dimens.spacer(composer, androidx.compose.foundation.layout.c.e(modifier, gap));
            SpacedArrangement spacing = new SpacedArrangement(8);
            composer.startReplaceGroup(-1033442713);
            // The list content is rebuilt only when one of these four inputs is a different
            // instance; the state holders passed with them keep their identity across compositions
            // and are not compared.
            boolean contentChanged = composer.changedInstance(aspectLabels) | composer.changedInstance(store) | composer.changedInstance(scope) | composer.changedInstance(context);
            Object contentValue = composer.rememberedValue();
            if (contentChanged || contentValue == empty) {
                contentValue = new SettingsListContent(aspectLabels, store, aspectMode, clock24h, (ContextScope) scope, context, loadingState, confirmState, statusMessage, pendingState, progressState, showPolicy, inputText, dialogState);
                composer.updateRememberedValue(contentValue);
            }
            IndexCallback content = (IndexCallback) contentValue;
            composer.end(false);
            // Lazy column with 8-unit spacing between items, whose items come from the content
            // callback.
            LazyLists.lazyColumn(null, null, null, false, spacing, null, null, false, content, composer, 24576, 239);
            composer.startReplaceGroup(-1033260448);
            // The status text appears under the list only while statusMessage is non-empty, so
            // setting it to "" removes both the spacer and the text.
            if (((String) statusMessage.getValue()).length() > 0) {
                Dimens.spacer(composer, androidx.compose.foundation.layout.c.e(modifier, gap));
                TextComponents.Text((String) statusMessage.getValue(), null, Palette.accent, Dimens.sp(14), null, FontWeights.semiBold, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 199680, 0, 131026);
            }
            composer.end(false);
            // end(true) closes the column. The policy overlay is then placed in the box after it,
            // so it is drawn over the column.
            composer.end(true);
            composer.startReplaceGroup(2129021249);
            if ((Boolean) showPolicy.getValue()) {
                composer.startReplaceGroup(2129022396);
                Object closeValue = composer.rememberedValue();
                if (closeValue == empty) {
                    // The close callback is remembered once with showPolicy and 8; it needs no
                    // key, because the showPolicy holder never changes identity.
                    closeValue = new StateSetter(showPolicy, 8);
                    composer.updateRememberedValue(closeValue);
                }
                ClickCallback closePolicy = (ClickCallback) closeValue;
                composer.end(false);
                // Passing 6 reports the callback as unchanged, so the overlay's body may be
                // skipped and its remembered back wrapper is kept.
                PrivacyPolicyScreen(closePolicy, composer, 6);
            }
            composer.end(false);
            composer.end(true);
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new RestartBlock(onBack, changed, 1);
        }
    }
}
