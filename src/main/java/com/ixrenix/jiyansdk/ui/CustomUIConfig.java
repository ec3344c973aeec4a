/*
 * A single process-wide set of static fields describing each configurable part of the login
 * screen, plus the callback interfaces through which the host supplies views, images and reactions
 * to taps. Nothing here draws anything: the fields are plain values that the host writes, so
 * whatever was last written stays in force for every later opening until it is overwritten or
 * reset() runs. The static initialiser calls reset(), so the defaults are in place as soon as the
 * class is first touched, before any host assignment. Callbacks are kept in static fields too, so
 * an object the host passes in stays referenced until reset() or a new assignment replaces it.
 */
package com.ixrenix.jiyansdk.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.util.LinkedHashMap;

/**
 * How the login screen looks, set by the host before it opens the screen. Sizes in dp / sp; colours ARGB
 * (0 = the layout's own); image ids 0 = the layout's own; null offsets = the layout's own position.
 * reset() restores the defaults below.
 */
public class CustomUIConfig {

    /** vertical / horizontal alignment of the privacy check box and text */
    public enum GravityType {
        /**
         * Each constant carries the matching android.view.Gravity flag, so DEFAULT means no
         * gravity at all rather than any particular side; CENTER.rawvalue equals Gravity.CENTER,
         * which centres on both axes.
         */
        DEFAULT(Gravity.NO_GRAVITY), LEFT(Gravity.LEFT), TOP(Gravity.TOP), CENTER(Gravity.CENTER);

        /**
         * The raw Gravity bit value, ready to be written into a LayoutParams gravity field or
         * passed to a setGravity call.
         */
        public final int rawvalue;

        GravityType(int rawvalue) {
            this.rawvalue = rawvalue;
        }
    }

    /** landscape layouts: centred, or split left / right */
    public enum LandScapeLayoutType {
        /**
         * CENTER is the value reset() restores.
         */
        CENTER, LEFT_RIGHT
    }

    /**
     * Receives one of the screen's views so the host can change it directly.
     */
    public interface ViewCallback {
        void handler(View view);
    }

    /**
     * Receives the checked state of the privacy box as a plain boolean.
     */
    public interface CheckStateCallback {
        void handler(boolean checked);
    }

    /**
     * Receives the privacy CheckBox widget itself rather than its state, so the host can act on
     * the view.
     */
    public interface CheckTipCallback {
        void handler(CheckBox checkBox);
    }

    /**
     * Receives both the tapped clause's text and its URL.
     */
    public interface ClauseClickedCallback {
        void handler(String clause, String url);
    }

    public interface CustomWidgetCallback {
        /** a view the host adds to the screen, or null */
        View handler(Activity activity);
    }

    /**
     * Gets the Activity together with the container that holds the screen's controls, so the host
     * can add, remove or move widgets inside it.
     */
    public interface ModifyWidgetCallback {
        void modifyWidget(Activity activity, ViewGroup ctrlContainer);
    }

    public interface LogoDownloadInterface {
        /** download the logo and hand the bitmap to callback */
        void run(LogoDownloadCallback callback);
    }

    // layout
    public static boolean isLandspace;
    public static boolean isPopupStyle;
    public static boolean supportSensorLandspace;
    public static LandScapeLayoutType landScapeLayoutType;
    /** popup style: 1 centred, 2 bottom sheet */
    public static int popupStyle;
    public static int popupViewWidth;
    public static int popupViewHeight;
    /**
     * Boxed rather than int so that an explicit offset of 0 can be told apart from no offset at
     * all; the same holds for each Integer offset below.
     */
    public static Integer popupViewOffsetX;
    public static Integer popupViewOffsetY;
    public static boolean popupViewCornerRadius;
    public static boolean popupViewBottomInScreen;
    public static int dialogBackImageID;
    public static int backgroundImgID;
    public static ViewCallback backgroundViewCallback;
    public static int closeAnim;
    public static boolean disableSystemBackKey;
    public static boolean manualCloseVC;

    // status / navigation bars
    public static boolean statusBarHidden;
    public static boolean statusBarTranslucent;
    public static int statusBarColor;
    /** 1 = dark status bar text; null = default */
    public static Integer statusBarStyle;
    public static boolean systemNavBarHidden;
    public static boolean systemNavBarTranslucent;
    public static boolean navHidden;
    public static int navColor;
    public static String navText;
    public static int navTextSize;
    public static int navTextColor;
    public static boolean navTextBold;
    public static int navReturnImgID;
    public static boolean navReturnImgHidden;
    public static boolean navReturnImgAlignParentLeft;

    // logo
    public static boolean logoHidden;
    public static int logoImgID;
    public static String logoImgUrl;
    /**
     * The image only comes back through the LogoDownloadCallback passed to run, with null standing
     * for a failed download.
     */
    public static LogoDownloadInterface logoDownloadInterface;
    public static int logoWidth;
    public static int logoHeight;
    public static Integer logoOffsetX;
    public static Integer logoOffsetY;

    // number
    public static int numberColor;
    public static int numberSize;
    public static boolean numberBold;
    public static Integer numberOffsetX;
    public static Integer numberOffsetY;

    // slogan
    public static boolean sloganHidden;
    public static String sloganText;
    public static int sloganTextColor;
    public static int sloganTextSize;
    public static boolean sloganFontBold;
    public static Integer sloganOffsetX;
    public static Integer sloganOffsetY;

    // login button
    public static String loginBtnText;
    public static int loginBtnTextColor;
    public static int loginBtnTextSize;
    public static boolean loginBtnTextBold;
    public static int loginBtnImgID;
    public static int loginBtnWidth;
    public static int loginBtnHeight;
    public static Integer loginBtnOffsetX;
    public static Integer loginBtnOffsetY;

    // switch account
    public static boolean switchAccHidden;
    public static String switchAccText;
    public static int switchAccTextColor;
    public static int switchAccTextSize;
    public static boolean switchAccTextBold;
    public static Integer switchAccOffsetX;
    public static Integer switchAccOffsetY;
    public static Integer switchAccOffsetBY;

    // custom widget
    public static CustomWidgetCallback customeWidgetCallback;
    public static ModifyWidgetCallback modifyWidgetCallback;
    public static Integer customeWidgetOffsetX;
    public static Integer customeWidgetOffsetY;

    // privacy clause
    public static String clauseString;
    /**
     * A LinkedHashMap keeps entries in insertion order, so iterating it yields the clauses in the
     * order the host put them.
     */
    public static LinkedHashMap<String, String> clauseArray;
    public static int clauseBaseColor;
    public static int clauseColor;
    public static int clauseTextSize;
    public static boolean clauseTextBold;
    public static boolean clauseUnderLine;
    public static boolean clauseLeftAlign;
    public static String branchName;
    public static boolean clauseCheckState;
    public static boolean clauseCheckHidden;
    public static int clauseCheckedImgID;
    public static int clauseUncheckedImgID;
    /**
     * The default, GravityType.DEFAULT, carries Gravity.NO_GRAVITY.
     */
    public static GravityType clauseCheckBoxGravity;
    public static int clauseCheckRSpace;
    public static Integer clauseOffsetY;
    public static Integer clauseOffsetBY;
    public static Integer clauseOffsetLX;
    /**
     * The three clause callbacks start as null after reset(), so a host must register them again
     * after each reset.
     */
    public static CheckStateCallback clauseCheckCallback;
    public static CheckTipCallback clauseCheckTipCallback;
    public static ClauseClickedCallback clauseClickedCallback;
    /** toast when login is tapped with the clause unchecked */
    public static String agreeServiceItems;

    // errors
    public static boolean showTipInfo;
    /** "" = show the SDK's own message */
    public static String tipInfo;

    static {
        // Runs once when the class is loaded, so every field already holds its default before any
        // host code or screen code reads it.
        reset();
    }

    /**
     * Assigns every field back to its default, including every callback, which becomes null; a
     * host that wants its own settings after a reset must write them again. Several defaults are
     * not zero or false: popupStyle is 1, closeAnim, logoWidth and logoHeight are -1,
     * manualCloseVC, navReturnImgAlignParentLeft and showTipInfo are true, landScapeLayoutType is
     * CENTER, and the clause strings and tipInfo are empty rather than null.
     */
    public static void reset() {
        isLandspace = false;
        isPopupStyle = false;
        supportSensorLandspace = false;
        landScapeLayoutType = LandScapeLayoutType.CENTER;
        popupStyle = 1;
        popupViewWidth = 0;
        popupViewHeight = 0;
        popupViewOffsetX = null;
        popupViewOffsetY = null;
        popupViewCornerRadius = false;
        popupViewBottomInScreen = false;
        dialogBackImageID = 0;
        backgroundImgID = 0;
        backgroundViewCallback = null;
        closeAnim = -1;
        disableSystemBackKey = false;
        manualCloseVC = true;
        statusBarHidden = false;
        statusBarTranslucent = false;
        statusBarColor = 0;
        statusBarStyle = null;
        systemNavBarHidden = false;
        systemNavBarTranslucent = false;
        navHidden = false;
        navColor = 0;
        navText = null;
        navTextSize = 0;
        navTextColor = 0;
        navTextBold = false;
        navReturnImgID = 0;
        navReturnImgHidden = false;
        navReturnImgAlignParentLeft = true;
        logoHidden = false;
        logoImgID = 0;
        logoImgUrl = null;
        logoDownloadInterface = null;
        logoWidth = -1;
        logoHeight = -1;
        logoOffsetX = null;
        logoOffsetY = null;
        numberColor = 0;
        numberSize = 0;
        numberBold = false;
        numberOffsetX = null;
        numberOffsetY = null;
        sloganHidden = false;
        sloganText = null;
        sloganTextColor = 0;
        sloganTextSize = 0;
        sloganFontBold = false;
        sloganOffsetX = null;
        sloganOffsetY = null;
        loginBtnText = null;
        loginBtnTextColor = 0;
        loginBtnTextSize = 0;
        loginBtnTextBold = false;
        loginBtnImgID = 0;
        loginBtnWidth = 0;
        loginBtnHeight = 0;
        loginBtnOffsetX = null;
        loginBtnOffsetY = null;
        switchAccHidden = false;
        switchAccText = null;
        switchAccTextColor = 0;
        switchAccTextSize = 0;
        switchAccTextBold = false;
        switchAccOffsetX = null;
        switchAccOffsetY = null;
        switchAccOffsetBY = null;
        customeWidgetCallback = null;
        modifyWidgetCallback = null;
        customeWidgetOffsetX = null;
        customeWidgetOffsetY = null;
        // Starts as an empty string rather than null, like branchName and tipInfo below, so string
        // operations on it need no null check.
        clauseString = "";
        clauseArray = null;
        clauseBaseColor = 0;
        clauseColor = 0;
        clauseTextSize = 0;
        clauseTextBold = false;
        clauseUnderLine = false;
        clauseLeftAlign = false;
        branchName = "";
        clauseCheckState = false;
        clauseCheckHidden = false;
        clauseCheckedImgID = 0;
        clauseUncheckedImgID = 0;
        clauseCheckBoxGravity = GravityType.DEFAULT;
        clauseCheckRSpace = 0;
        clauseOffsetY = null;
        clauseOffsetBY = null;
        clauseOffsetLX = null;
        clauseCheckCallback = null;
        clauseCheckTipCallback = null;
        clauseClickedCallback = null;
        // The default toast text; a host can assign its own wording after reset().
        agreeServiceItems = "请先阅读并同意服务条款";
        showTipInfo = true;
        tipInfo = "";
    }
}
