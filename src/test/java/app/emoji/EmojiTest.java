/*
 * Covers emoji set-up and matching on Robolectric. An init task loads the font into the shared
 * EmojiRegistry instance, but only when it is given state 0 and a registry exists. Text and span
 * handlers mark matches by updating a shared MatchState. A callback wrapper shuts its executor
 * down even when the wrapped callback throws. The default loader finds a system font provider
 * through the package manager and loads on its own thread, so the tests poll the registry's load
 * state. Each test sets EmojiRegistry.instance and clears it at the end, because the instance is
 * static and shared.
 */
package app.emoji;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.SpannableString;


import common.EmojiMetadata;
import common.LoadCallback;

import loader.EmojiInitHolder;

import java.io.ByteArrayInputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import span.SpanFactory;

@RunWith(RobolectricTestRunner.class)
public class EmojiTest {
    @Test
    public void initTaskLoadsTheFontOnlyInStateZero() {
        Context context = RuntimeEnvironment.getApplication();
        // With no registry instance, running the task must do nothing and must not throw.
        EmojiRegistry.instance = null;
        new EmojiInitTask(0).run();

        // The loader reads from this content URI, built from the authority and path passed to
        // VideoPlayer, so the stream must be registered first.
        Shadows.shadowOf(context.getContentResolver()).registerInputStream(Uri.parse("content://fonts.test/emojicompat-emoji-font"),
                new ByteArrayInputStream(new byte[] {7, 8}));
        EmojiRegistry registry = new EmojiRegistry(new VideoPlayer(context, "fonts.test", "emojicompat-emoji-font"));
        EmojiRegistry.instance = registry;
        // The no-argument task leaves the state at DEFAULT; only the run with 0 below loads the
        // font.
        new EmojiInitTask().run();
        assertEquals(EmojiRegistry.LOAD_STATE_DEFAULT, registry.loadState);
        new EmojiInitTask(0).run();
        assertEquals(EmojiRegistry.LOAD_STATE_SUCCEEDED, registry.loadState);
        assertArrayEquals(new byte[] {7, 8}, registry.metadata.font);
        EmojiRegistry.instance = null;
    }

    @Test
    public void exactTextMatchKeepsTheSpanOff() {
        MatchState state = new MatchState();
        // Starting from 0b1011, the two matches below leave 0b0111: bit 0b1000 is cleared and bit
        // 0b0100 is set.
        state.flags = 0b1011;
        assertTrue(new TextMatchHandler("zz").match("a:)b", 1, 3, state));
        // The handler's text equals the matched range ":)" (indices 1 to 3), so this match returns
        // false and changes the flags.
        assertFalse(new TextMatchHandler(":)").match("a:)b", 1, 3, state));
        assertEquals(0b0111, state.flags);

        SpanHandler spans = new SpanHandler(null, new SpanFactory());
        // With a plain String and these non-zero flags, the span handler still reports a match but
        // produces no value.
        assertTrue(spans.match("a:)b", 1, 3, state));
        assertNull(spans.getValue());

        // Once the flags are cleared and the text is spannable, one GlyphSpan is attached at index
        // 1, holding this same MatchState.
        state.flags = 0;
        SpannableString text = new SpannableString("a:)b");
        spans.match(text, 1, 3, state);
        EmojiSpannable result = (EmojiSpannable) spans.getValue();
        assertSame(text, result.spannable);
        GlyphSpan[] added = text.getSpans(0, 4, GlyphSpan.class);
        assertEquals(1, added.length);
        assertEquals(1, text.getSpanStart(added[0]));
        assertSame(state, added[0].state);
    }

    @Test
    public void executorStopsEvenWhenTheCallbackThrows() {
        // Core size 0 and at most one thread; the test only checks that the executor ends up shut
        // down.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        LoadCallback failing = new LoadCallback() {
            @Override
            public void onSuccess(EmojiMetadata result) {
                throw new IllegalStateException("boom");
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        };
        // The callback's exception must propagate, and shutdown must still happen.
        assertThrows(IllegalStateException.class, () -> new ShutdownCallback(failing, executor).onSuccess(new EmojiMetadata(new byte[0])));
        assertTrue(executor.isShutdown());
    }

    @Test
    public void defaultLoaderReadsTheSystemProvidersFontOnItsOwnThread() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // EmojiInitHolder is the default loader. It runs off the calling thread, so each run is
        // followed by awaitLoad.
        EmojiRegistry registry = new EmojiRegistry(new EmojiInitHolder(context));
        EmojiRegistry.instance = registry;
        new EmojiInitTask(0).run();
        awaitLoad(registry);
        // No provider has been registered yet, so the load fails with the message checked on the
        // next line.
        assertEquals(EmojiRegistry.LOAD_STATE_FAILED, registry.loadState);
        assertEquals("EmojiCompat font provider not available on this device.", registry.failure.getMessage());

        ResolveInfo info = new ResolveInfo();
        info.providerInfo = new ProviderInfo();
        info.providerInfo.authority = "fonts.system";
        info.providerInfo.packageName = "com.example.fonts";
        info.providerInfo.name = "FontProvider";
        info.providerInfo.applicationInfo = new ApplicationInfo();
        info.providerInfo.applicationInfo.packageName = "com.example.fonts";
        info.providerInfo.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        Shadows.shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), info);
        Shadows.shadowOf(context.getContentResolver()).registerInputStream(Uri.parse("content://fonts.system/emojicompat-emoji-font"),
                new ByteArrayInputStream(new byte[] {9}));
        // The same registry is loaded a second time, after the earlier failure, and this time
        // succeeds.
        new EmojiInitTask(0).run();
        awaitLoad(registry);
        assertEquals(EmojiRegistry.LOAD_STATE_SUCCEEDED, registry.loadState);
        assertArrayEquals(new byte[] {9}, registry.metadata.font);
        EmojiRegistry.instance = null;
    }

    /**
     * Polls for at most 250 × 20 ms = 5 s while the state is LOADING and returns silently on
     * timeout, leaving the assertions to fail.
     */
    private static void awaitLoad(EmojiRegistry registry) throws InterruptedException {
        for (int i = 0; i < 250 && registry.loadState == EmojiRegistry.LOAD_STATE_LOADING; i++) {
            Thread.sleep(20);
        }
    }
}
