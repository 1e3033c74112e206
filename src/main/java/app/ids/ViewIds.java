/*
 * Collects view ids from the generated R.id class under the names the screens use, as static int
 * constants set when the class loads. Several constants hold the same R.id value, so a view lookup
 * through any of those names finds the same view. Being abstract, the class cannot be instantiated
 * directly and serves only as a holder of static fields.
 */
package app.ids;

import com.brivetor.stairscalculator.R;

public abstract class ViewIds {

    /**
     * Holds R.id.stair_ankle_angle_details under a generic name, so any code reading resourceId
     * gets that view and changing the target changes every such caller.
     */
    public static final int resourceId = R.id.stair_ankle_angle_details;

    // The saving screens name one button or caption of activity_base_saving in several ways
    // (e.g. ibShareIcon, btnCloseSaving and emailModeButtonFirst); those names share its id.
    public static final int adsView2 = R.id.adsView2;
    public static final int backButton = R.id.backButton;
    /**
     * backButton and btnBack are separate ids, but ibBackArrow further down also holds
     * R.id.btnBack, so btnBack and ibBackArrow find the same view.
     */
    public static final int btnBack = R.id.btnBack;
    public static final int btnCalculate = R.id.btnCalculate;
    public static final int btnClear = R.id.btnClear;
    /**
     * btnCloseSaving, emailModeButtonFirst and ibShareIcon all hold R.id.btnSavedExport; pointing
     * one of them at another id splits only that name off, and the other two keep reaching
     * btnSavedExport.
     */
    public static final int btnCloseSaving = R.id.btnSavedExport;
    /**
     * btnCloseSaving2, emailModeButtonSecond and ibEmailIcon form the second such group, all set
     * to R.id.btnSavedShare.
     */
    public static final int btnCloseSaving2 = R.id.btnSavedShare;
    public static final int btnDone = R.id.btnDone;
    public static final int btnExport = R.id.btnExport;
    public static final int btnExtraFeature = R.id.btnExtraFeature;
    public static final int btnHideResults = R.id.btnHideResults;
    public static final int btnInfo = R.id.btnInfo;
    public static final int btnOpenList = R.id.btnOpenList;
    public static final int btnOpenSavings = R.id.btnOpenSavings;
    public static final int btnOption = R.id.btnOption;
    public static final int btnPrint = R.id.btnPrint;
    public static final int btnRecalculate = R.id.btnRecalculate;
    public static final int btnRefresh = R.id.btnRefresh;
    /**
     * btnRequestPdf, ibSaveIcon and saveModeButtonFirst share R.id.btnSavedSave, so a click
     * listener set through one name replaces a listener set through another on that same view.
     */
    public static final int btnRequestPdf = R.id.btnSavedSave;
    /**
     * btnRequestPdf2, ibSaveIconAlt and saveModeButtonSecond share R.id.btnSavedSearch in the same
     * way.
     */
    public static final int btnRequestPdf2 = R.id.btnSavedSearch;
    public static final int btnReset = R.id.btnReset;
    public static final int btnResults = R.id.btnResults;
    public static final int btnSave = R.id.btnSave;
    public static final int btnSaveAndClose = R.id.btnSaveAndClose;
    public static final int btnSaveAndExit = R.id.btnSaveAndExit;
    public static final int btnSaveAndOpen = R.id.btnSaveAndOpen;
    public static final int btnSaveAs = R.id.btnSaveAs;
    public static final int btnSaveSecondary = R.id.btnSaveSecondary;
    public static final int btnShare = R.id.btnShare;
    public static final int btnShowResults = R.id.btnShowResults;
    public static final int btnToggleResult = R.id.btnToggleResult;
    public static final int btnUnderDev = R.id.btnUnderDev;
    public static final int btnUnderDevelopment = R.id.btnUnderDevelopment;
    public static final int btnView = R.id.btnView;
    public static final int btnWarning = R.id.btnWarning;
    public static final int buttonClose = R.id.buttonClose;
    public static final int buttonSave = R.id.buttonSave;
    public static final int drawerLayout = R.id.drawerLayout;
    public static final int emailModeButtonFirst = R.id.btnSavedExport;
    public static final int emailModeButtonSecond = R.id.btnSavedShare;
    public static final int featureList = R.id.featureList;
    public static final int groupDirection = R.id.groupDirection;
    public static final int helpContainer = R.id.helpContainer;
    public static final int ibBackArrow = R.id.btnBack;
    public static final int ibEmailIcon = R.id.btnSavedShare;
    public static final int ibSaveIcon = R.id.btnSavedSave;
    public static final int ibSaveIconAlt = R.id.btnSavedSearch;
    public static final int ibShareIcon = R.id.btnSavedExport;
    public static final int infoText = R.id.infoText;
    public static final int layoutBowstringInputsPanel = R.id.layoutBowstringInputsPanel;
    public static final int layoutExtraOptions = R.id.layoutExtraOptions;
    public static final int layoutFloorsInputsPanel = R.id.layoutFloorsInputsPanel;
    public static final int layoutInputsPanel = R.id.layoutInputsPanel;
    public static final int layoutOptionalPanel = R.id.layoutOptionalPanel;
    public static final int layoutResultGeneral = R.id.layoutResultGeneral;
    public static final int layoutResultLower = R.id.layoutResultLower;
    public static final int layoutResultMiddle = R.id.layoutResultMiddle;
    public static final int layoutResultUpper = R.id.layoutResultUpper;
    public static final int layoutSavedCanvas1 = R.id.layoutSavedCanvas1;
    public static final int layoutSavedCanvas2 = R.id.layoutSavedCanvas2;
    public static final int layoutSavedCanvas3 = R.id.layoutSavedCanvas3;
    public static final int layoutSavedCanvas4 = R.id.layoutSavedCanvas4;
    public static final int layoutSavedInputs = R.id.layoutSavedInputs;
    public static final int layoutSavedResultGeneral = R.id.layoutSavedResultGeneral;
    public static final int layoutSavedResultLower = R.id.layoutSavedResultLower;
    public static final int layoutSavedResultMiddle = R.id.layoutSavedResultMiddle;
    public static final int layoutSavedResultUpper = R.id.layoutSavedResultUpper;
    public static final int lockLayout = R.id.lockLayout;
    public static final int menuButton = R.id.menuButton;
    public static final int navigationView = R.id.navigationView;
    public static final int pdfBuyButton = R.id.pdfBuyButton;
    public static final int pdfContinueButton = R.id.pdfContinueButton;
    public static final int proVersionBuyButton = R.id.proVersionBuyButton;
    public static final int proVersionContinueButton = R.id.proVersionContinueButton;
    public static final int radioCm = R.id.radioCm;
    public static final int radioDirection = R.id.radioDirection;
    public static final int radioFr = R.id.radioFr;
    public static final int radioIn = R.id.radioIn;
    public static final int radioMm = R.id.radioMm;
    public static final int saveModeButtonFirst = R.id.btnSavedSave;
    public static final int saveModeButtonSecond = R.id.btnSavedSearch;
    public static final int savedList = R.id.savedList;
    public static final int spinTreadLevel = R.id.spinTreadLevel;
    public static final int stairsList = R.id.stairsList;
    public static final int textDirection = R.id.textDirection;
    public static final int textTitle = R.id.textTitle;
    public static final int titleText = R.id.titleText;
    /**
     * tvLandingLabel and tvResultLower both hold R.id.tvSavedLowerStringerData, so text set
     * through one name is what a lookup through the other name reads back from that view.
     */
    public static final int tvLandingLabel = R.id.tvSavedLowerStringerData;
    /**
     * tvLandingText holds the same value as tvSavedExtra below, so both reach one text view.
     */
    public static final int tvLandingText = R.id.tvSavedExtra;
    public static final int tvResultLower = R.id.tvSavedLowerStringerData;
    public static final int tvResultMiddle = R.id.tvResultMiddle;
    /**
     * tvResultUpper and tvUpToLandingLabel both hold R.id.tvSavedUpperStringerData and therefore
     * find the same view.
     */
    public static final int tvResultUpper = R.id.tvSavedUpperStringerData;
    public static final int tvSavedData = R.id.tvSavedData;
    public static final int tvSavedExtra = R.id.tvSavedExtra;
    public static final int tvSavedStairsType = R.id.tvSavedStairsType;
    public static final int tvTopTreadFloorLevel = R.id.tvTopTreadFloorLevel;
    public static final int tvTopTreadFloorLevelLabel = R.id.tvTopTreadFloorLevelLabel;
    public static final int tvUpToLandingLabel = R.id.tvSavedUpperStringerData;
    public static final int txtHeader = R.id.txtHeader;
    public static final int txtTitle = R.id.txtTitle;

}
