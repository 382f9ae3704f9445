package cz.obteren.library_studio;

public final class R {

    public static final class string {
        public static final int alert_dialog_cancel = 2131230806;
        public static final int alert_dialog_ok = 2131230807;
        public static final int app_name = 2131230808;
        public static final int app_name_english_to = 2131230809;
        public static final int empty_result = 2131230821;
        public static final int firstTts = 2131230822;
        public static final int go = 2131230823;
        public static final int hello = 2131230824;
        public static final int onclicklibrary = 2131230825;
        public static final int secondTts = 2131230828;
        public static final int template_define_url = 2131230831;
        public static final int template_user_agent = 2131230832;
        public static final int template_wotd_title = 2131230833;
        public static final int top_screen_scroll = 2131230834;
        public static final int wiktionaryHtml = 2131230835;
        public static final int wiktionaryText = 2131230836;
    }

    public static final class layout {
        public static final int about = 2130968603;
        public static final int browser = 2130968604;
        public static final int english_to = 2130968605;
        public static final int imageviewerlib = 2130968606;
        public static final int irregular_verbs = 2130968607;
        public static final int list_item_icon_text_submenu = 2130968608;
        public static final int main_library_studio = 2130968609;
        public static final int obrazek_lib_layout = 2130968633;
        public static final int search_dialog_library = 2130968639;
        public static final int spinner_en_to = 2130968643;
    }

    public static final class id {
        public static final int ProgressBar01 = 2131558560;
        public static final int autoCompleteTextView1 = 2131558549;
        public static final int btnGo = 2131558550;
        public static final int btnTopScroll = 2131558576;
        public static final int btnWiktionaryGo = 2131558570;
        public static final int cancel = 2131558675;
        public static final int editTextFindTextBrowserLibrary = 2131558542;
        public static final int horizontalScrollView1 = 2131558577;
        public static final int icon = 2131558483;
        public static final int icon_main = 2131558526;
        public static final int idButtonyLayout = 2131558579;
        public static final int idReklamaLayout = 2131558546;
        public static final int imageButtonFirstLangFavorite = 2131558555;
        public static final int imageButtonHistory = 2131558554;
        public static final int imageButtonSecondLangFavorite = 2131558558;
        public static final int imageButtonTop = 2131558548;
        public static final int imageViewImageViewerLib = 2131558578;
        public static final int imageViewMinusLib = 2131558582;
        public static final int imageViewNormalSizeLib = 2131558581;
        public static final int imageViewNorthLib = 2131558583;
        public static final int imageViewObrazekLibClass = 2131558660;
        public static final int imageViewPlusLib = 2131558580;
        public static final int imageViewSouthLib = 2131558584;
        public static final int imgBtnBrowserBack = 2131558532;
        public static final int imgBtnBrowserForward = 2131558534;
        public static final int imgBtnBrowserHistory = 2131558533;
        public static final int imgBtnBrowserOpenFavorite = 2131558536;
        public static final int imgBtnBrowserPageDown = 2131558538;
        public static final int imgBtnBrowserPageScrollOnTop = 2131558539;
        public static final int imgBtnBrowserPageUp = 2131558537;
        public static final int imgBtnFindBrowserLibrary = 2131558543;
        public static final int imgBtnFindNextBrowserLibrary = 2131558541;
        public static final int imgBtonAddToFavorite = 2131558535;
        public static final int layout_root = 2131558671;
        public static final int layout_root_about = 2131558525;
        public static final int linearLayout1 = 2131558547;
        public static final int linearLayout2 = 2131558552;
        public static final int linearLayout3 = 2131558565;
        public static final int linearLayout4 = 2131558553;
        public static final int linearLayout5 = 2131558571;
        public static final int linearLayout6 = 2131558569;
        public static final int linearLayout7 = 2131558575;
        public static final int linearLayout8 = 2131558574;
        public static final int linearLayoutMain = 2131558545;
        public static final int linearLayoutMainWebViewMyLibrary = 2131558528;
        public static final int linearLayoutTTS = 2131558562;
        public static final int linearLayoutWebViewMyProgressBarLibrary = 2131558529;
        public static final int linearLayoutWebViewMySearch = 2131558540;
        public static final int linearLayoutWebViewMyToolsLibrary = 2131558531;
        public static final int progress = 2131558568;
        public static final int progressBarWebViewMyLibrary = 2131558530;
        public static final int scrollView1 = 2131558551;
        public static final int search = 2131558676;
        public static final int search_query = 2131558674;
        public static final int spinLangFirst = 2131558556;
        public static final int spinLangSecond = 2131558557;
        public static final int spinnerTarget = 2131558677;
        public static final int text = 2131558586;
        public static final int textTitle1 = 2131558561;
        public static final int textViewDruhyTTS = 2131558564;
        public static final int textViewMain = 2131558573;
        public static final int textViewPrvniTTS = 2131558563;
        public static final int textViewSaveAs_library = 2131558673;
        public static final int textViewUrl_library = 2131558672;
        public static final int text_about = 2131558527;
        public static final int title = 2131558484;
        public static final int title_bar = 2131558567;
        public static final int title_bar1 = 2131558559;
        public static final int webView1 = 2131558566;
        public static final int webViewIrregularVerbsLib = 2131558585;
        public static final int webViewMyBrowserLibrary = 2131558544;
        public static final int webViewWiki = 2131558572;
    }
}
