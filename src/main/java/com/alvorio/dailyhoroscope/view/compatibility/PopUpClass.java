/*
 * Builds and shows a centred popup with a love compatibility result. showPopupWindow inflates the
 * result layout and fills its title and text fields from the model's two sign objects and a
 * separately passed prediction string. It then sizes the popup from the activity's visible window
 * area, shows it and dims the activity behind it. The close button gets a
 * PopupDismissAndOpenListener, which dismisses the popup and opens the profile chooser.
 */
package com.alvorio.dailyhoroscope.view.compatibility;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alvorio.horoscope.bengali.R;

public class PopUpClass {
    /**
     * view supplies the inflater's context and is the anchor for showAtLocation; the prediction
     * shown comes from the prediction argument, not from loveResponseModel.getPrediction().
     */
    public void showPopupWindow(Activity activity,final View view, LoveCompatibilityResponseModel loveResponseModel, final String prediction) {
        // The whole body sits in one try whose catch ignores every exception, so a null sign
        // object or a missing view ends the method with no popup and no message.
        try {

            LayoutInflater layoutInflater = (LayoutInflater)
                    view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = layoutInflater.inflate(R.layout.love_match_result, null);
            final Toolbar toolbar=popupView.findViewById(R.id.popuptoolbar);
            final TextView popuppred = popupView.findViewById(R.id.lovecompatibilitypred);
            final TextView mansign = popupView.findViewById(R.id.mansign);
            final TextView womansign = popupView.findViewById(R.id.womansign);
            final TextView manquality = popupView.findViewById(R.id.manquality);
            final TextView womanquality = popupView.findViewById(R.id.womanquality);
            final TextView manelement = popupView.findViewById(R.id.manelement);
            final TextView womanelement = popupView.findViewById(R.id.womanelement);
            final TextView manruler = popupView.findViewById(R.id.manruler);
            final TextView womanruler = popupView.findViewById(R.id.womanruler);
            final TextView mansymbol = popupView.findViewById(R.id.mansymbol);
            final TextView womansymbol = popupView.findViewById(R.id.womansymbol);
            final Button close=popupView.findViewById(R.id.closepopup);
            // The matching string is appended straight after the second name with no separator
            // added here, e.g. "Aries & Leo" followed directly by it.
            toolbar.setTitle(loveResponseModel.getMalesign().getName() + " & " + loveResponseModel.getFemalesign().getName()+activity.getResources().getString(R.string.matching));
            popuppred.setText(prediction);
            // The " \n " splits the sign name and the man or woman label onto separate lines.
            mansign.setText(loveResponseModel.getMalesign().getName() + " \n "+activity.getString(R.string.man));
            womansign.setText(loveResponseModel.getFemalesign().getName() + " \n "+activity.getString(R.string.women));
            manquality.setText(loveResponseModel.getMalesign().getQuality());
            womanquality.setText(loveResponseModel.getFemalesign().getQuality());
            manelement.setText(loveResponseModel.getMalesign().getElement());
            womanelement.setText(loveResponseModel.getFemalesign().getElement());
            manruler.setText(loveResponseModel.getMalesign().getRuler());
            womanruler.setText(loveResponseModel.getFemalesign().getRuler());
            mansymbol.setText(loveResponseModel.getMalesign().getSymbol());
            womansymbol.setText(loveResponseModel.getFemalesign().getSymbol());
            final Rect displayRectangle = new Rect();
            final Window window = activity.getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
            // The casts truncate: a visible frame of 1080 by 2001 gives 972 wide and 1400 high,
            // since 2001 * 0.7 = 1400.7.
            int width = (int) (displayRectangle.width() * 0.9f);
            int height = (int) (displayRectangle.height() * 0.7f);
            // The last argument makes the popup focusable so it takes key input while open.
            final PopupWindow popupWindow = new PopupWindow(popupView, width, height, true);
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            popupWindow.setBackgroundDrawable(activity.getDrawable(R.drawable.background));
            // Must run after showAtLocation, because the content view's parent, the popup's
            // container window, exists only once the popup is shown; FLAG_DIM_BEHIND with
            // dimAmount 0.9 darkens the activity behind it strongly, where 1.0 would be fully
            // dark.
            if (popupWindow.getContentView() != null) {
                final View containerView = (View) popupWindow.getContentView().getParent();
                final WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                final WindowManager.LayoutParams params = (WindowManager.LayoutParams) containerView.getLayoutParams();
                params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                float dim = 0.9f;
                params.dimAmount = dim;
                // The container is already attached, so the changed params take effect only
                // through updateViewLayout.
                wm.updateViewLayout(containerView, params);
            }
            close.setOnClickListener(new PopupDismissAndOpenListener(popupWindow,activity));
        }
        catch (Exception ignored) {

        }
    }

}
