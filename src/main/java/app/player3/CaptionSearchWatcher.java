/*
 * Connects a caption search text field to the player's caption search and shows what comes back.
 * Non-empty text sets the control view's step to SEARCH and asks the player to search. The
 * callback for that search is a new watcher built from the same error view, adapter and controls,
 * so results and errors reach these same views. Results hide the error view and go to the adapter,
 * and errors show the error view with a localized message. Clearing the text empties the adapter's
 * items and hides the error view.
 */
package app.player3;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.c3_2;

import app.captions.CaptionError;
import app.captions.SearchTextListener;
import app.localization.PreCacheManager;
import app.player.ClickAction;

import co.ivyonline.app.R;

import kotlin.jvm.internal.Intrinsics;

import playback.Player;

import java.util.List;

public final class CaptionSearchWatcher implements SearchTextListener, c3_2 {

   public final AppCompatTextView errorView;
   public final CaptionResultAdapter adapter;
   public final VdoControlView controls;

   public CaptionSearchWatcher(AppCompatTextView errorView, CaptionResultAdapter adapter, VdoControlView controls) {
      this.errorView = errorView;
      this.adapter = adapter;
      this.controls = controls;
   }

   @Override
   public final void a(String newText) {
      Intrinsics.checkNotNullParameter(newText, "newText");

      int length = newText.length();
      AppCompatTextView errorView = this.errorView;
      CaptionResultAdapter adapter = this.adapter;

      if (length > 0) {
         ClickAction action = ClickAction.SEARCH;

         VdoControlView controls = this.controls;
         controls.setCurrentStep(action);
         Player player = controls.player;
         if (player != null) {
            // When the controls have no player, nothing is searched and earlier results stay on
            // screen. The step is still set to SEARCH.
            player.searchCaptions(newText, new CaptionSearchWatcher(errorView, adapter, controls));
         }

      } else {
         adapter.items.clear();

         adapter.a.b();
         // 8 is View.GONE, so the hidden error view also gives up its layout space.
         errorView.setVisibility(8);
      }
   }

   @Override
   public final void b(String query) {
      Intrinsics.checkNotNullParameter(query, "query");
   }

   @Override
   public final void onError(CaptionError error) {
      // An error that matches no case below leaves this empty, so the error view is shown with no
      // text.
      String text = "";

      AppCompatTextView errorView = this.errorView;
      // 0 is View.VISIBLE. The view is made visible before the message is chosen, so this happens
      // even when the default case runs.
      errorView.setVisibility(0);

      View controlsView = this.controls;

      switch (error) {

         // Each case looks up the localized string under the enum constant's name in
         // PreCacheManager and falls back to the bundled resource string. Only the key and
         // resource id differ between cases.
         case INVALID_FILE_URL:

            Context context = controlsView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");

            String fallback = context.getString(R.string.vdo_invalid_file_url);
            Intrinsics.checkNotNullExpressionValue(fallback, "getString(...)");

            PreCacheManager strings = PreCacheManager.getInstance(context);

            text = strings.getString("INVALID_FILE_URL", fallback);

            break;

         case CAPTION_NOT_SELECTED:

            context = controlsView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");

            fallback = context.getString(R.string.vdo_caption_not_selected);
            Intrinsics.checkNotNullExpressionValue(fallback, "getString(...)");

            strings = PreCacheManager.getInstance(context);

            text = strings.getString("CAPTION_NOT_SELECTED", fallback);

            break;

         case NETWORK_ERROR:

            context = controlsView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");

            fallback = context.getString(R.string.vdo_network_error);
            Intrinsics.checkNotNullExpressionValue(fallback, "getString(...)");

            strings = PreCacheManager.getInstance(context);

            text = strings.getString("NETWORK_ERROR", fallback);

            break;

         case UNABLE_TO_PARSE_CAPTION_FILE:

            context = controlsView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");

            fallback = context.getString(R.string.vdo_unable_to_parse_caption_file);
            Intrinsics.checkNotNullExpressionValue(fallback, "getString(...)");

            strings = PreCacheManager.getInstance(context);

            text = strings.getString("UNABLE_TO_PARSE_CAPTION_FILE", fallback);

            break;

         default:

            break;
      }

      errorView.setText(text);
   }

   @Override
   public final void onResults(List results) {
      AppCompatTextView errorView = this.errorView;

      // Any result list, including an empty one, hides the error view before the adapter is
      // updated.
      errorView.setVisibility(8);

      this.adapter.updateResults(results);
   }

   /**
    * Sets the same three fields as the first constructor, with the arguments in reverse order. The
    * search callback in a(String) is built with the first constructor.
    */
   public CaptionSearchWatcher(VdoControlView controls, CaptionResultAdapter adapter, AppCompatTextView errorView) {
      this.controls = controls;
      this.adapter = adapter;
      this.errorView = errorView;
   }

}
