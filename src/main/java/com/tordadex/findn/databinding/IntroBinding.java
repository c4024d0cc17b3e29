package com.tordadex.findn.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the intro and sign-in screen (IntroActivity), named as IntroClickListener reads them.
 * Each clickable view is noted with the IntroClickListener code it carries.
 */
public class IntroBinding {

    public final ConstraintLayout root;
    /** Sign in with Apple (code 4). */
    public final View btnApple;
    /** Sign in with e-mail (code 8). */
    public final View btnEmail;
    /** Sign in with Facebook (code 0). */
    public final View btnFacebook;
    /** Sign in with Google (code 5). */
    public final View btnGoogle;
    /** Next intro step (code 6); its text changes on the last step. */
    public final TextView btnNext;
    /** Step indicator; its background is a level list whose level is the step. */
    public final View introIndicator;
    /** Step picture iv_introN. */
    public final ImageView ivIntro;
    /** Step text introN. */
    public final TextView tvIntroText;
    /** Step title intro_title_N. */
    public final TextView tvIntroTitle;
    /** Link to the e-mail login (code 9). */
    public final View tvLogin;
    /** Link to the privacy page (code 11). */
    public final View tvPrivacy;
    /** Link to the sign-up screen (code 10). */
    public final View tvRegister;
    /** Skips the intro steps (code 7). */
    public final View tvSkip;

    /**
     * Most arguments are plain View in near-alphabetical field order, not code order. A slip in
     * position still compiles and puts a sign-in or link code on the wrong view.
     */
    public IntroBinding(ConstraintLayout root, View btnApple, View btnEmail, View btnFacebook, View btnGoogle,
            TextView btnNext, View introIndicator, ImageView ivIntro, TextView tvIntroText, TextView tvIntroTitle,
            View tvLogin, View tvPrivacy, View tvRegister, View tvSkip) {
        this.root = root;
        this.btnApple = btnApple;
        this.btnEmail = btnEmail;
        this.btnFacebook = btnFacebook;
        this.btnGoogle = btnGoogle;
        // The only button typed TextView, which lets its label be rewritten on the last intro
        // step.
        this.btnNext = btnNext;
        this.introIndicator = introIndicator;
        this.ivIntro = ivIntro;
        this.tvIntroText = tvIntroText;
        this.tvIntroTitle = tvIntroTitle;
        this.tvLogin = tvLogin;
        this.tvPrivacy = tvPrivacy;
        this.tvRegister = tvRegister;
        this.tvSkip = tvSkip;
    }
}
