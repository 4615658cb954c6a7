package com.talvatra.android.talvatra;

public final class R {
    public static final class attr {
        public static final int actionbarCompatItemHomeStyle=0x7f010002;
        public static final int actionbarCompatItemStyle=0x7f010001;
        public static final int actionbarCompatProgressIndicatorStyle=0x7f010003;
        public static final int actionbarCompatTitleStyle=0x7f010000;
        public static final int backgroundDrawable=0x7f01000d;
        public static final int borderDrawable=0x7f010005;
        public static final int centered=0x7f010016;
        public static final int clipPadding=0x7f010021;
        public static final int colorChecked=0x7f01000c;
        public static final int colorUnChecked=0x7f01000b;
        public static final int fadeDelay=0x7f01002c;
        public static final int fadeLength=0x7f01002d;
        public static final int fades=0x7f01002b;
        public static final int fillColor=0x7f01001a;
        public static final int footerColor=0x7f010022;
        public static final int footerIndicatorHeight=0x7f010025;
        public static final int footerIndicatorStyle=0x7f010024;
        public static final int footerIndicatorUnderlinePadding=0x7f010026;
        public static final int footerLineHeight=0x7f010023;
        public static final int footerPadding=0x7f010027;
        public static final int gapWidth=0x7f010020;
        public static final int innerPadding=0x7f01000f;
        public static final int isChecked=0x7f010010;
        public static final int lineWidth=0x7f01001f;
        public static final int maskDrawable=0x7f010004;
        public static final int pageColor=0x7f01001b;
        public static final int radius=0x7f01001c;
        public static final int selectedBold=0x7f010028;
        public static final int selectedColor=0x7f010017;
        public static final int snap=0x7f01001d;
        public static final int strokeColor=0x7f01001e;
        public static final int strokeWidth=0x7f010018;
        public static final int switchDrawable=0x7f01000e;
        public static final int switchMinWidth=0x7f010009;
        public static final int switchPadding=0x7f01000a;
        public static final int switchStyle=0x7f010006;
        public static final int textLeft=0x7f010007;
        public static final int textRight=0x7f010008;
        public static final int titlePadding=0x7f010029;
        public static final int topPadding=0x7f01002a;
        public static final int unselectedColor=0x7f010019;
        public static final int vpiCirclePageIndicatorStyle=0x7f010011;
        public static final int vpiLinePageIndicatorStyle=0x7f010012;
        public static final int vpiTabPageIndicatorStyle=0x7f010014;
        public static final int vpiTitlePageIndicatorStyle=0x7f010013;
        public static final int vpiUnderlinePageIndicatorStyle=0x7f010015;
    }
    public static final class color {
        public static final int actionbar_title_color=0x7f050000;
        public static final int bg_color=0x7f050007;
        public static final int black=0x7f050004;
        public static final int blue=0x7f050002;
        public static final int grey=0x7f050001;
        public static final int holo_blue=0x7f05000b;
        public static final int link=0x7f05000a;
        public static final int nav_bar=0x7f050006;
        public static final int red=0x7f050008;
        public static final int title_blue=0x7f050009;
        public static final int violet=0x7f050003;
        public static final int vpi__background_holo_dark=0x7f05000c;
        public static final int vpi__background_holo_light=0x7f05000d;
        public static final int vpi__bright_foreground_disabled_holo_dark=0x7f050010;
        public static final int vpi__bright_foreground_disabled_holo_light=0x7f050011;
        public static final int vpi__bright_foreground_holo_dark=0x7f05000e;
        public static final int vpi__bright_foreground_holo_light=0x7f05000f;
        public static final int vpi__bright_foreground_inverse_holo_dark=0x7f050012;
        public static final int vpi__bright_foreground_inverse_holo_light=0x7f050013;
        public static final int white=0x7f050005;
    }
    public static final class dimen {
        /** Compatibility ActionBar
         height
         */
        public static final int actionbar_compat_height=0x7f060000;
        /** Compatibility ActionBar
         button width
         */
        public static final int actionbar_compat_button_width=0x7f060001;
        /** Compatibility ActionBar
         button home width
         */
        public static final int actionbar_compat_button_home_width=0x7f060002;
    }
    public static final class drawable {
        public static final int actionbar_compat_item=0x7f020000;
        public static final int actionbar_compat_item_focused=0x7f020001;
        public static final int actionbar_compat_item_pressed=0x7f020002;
        public static final int actionbar_shadow=0x7f020003;
        public static final int add_icon=0x7f020004;
        public static final int alpha=0x7f020005;
        public static final int arrow=0x7f020006;
        public static final int arrow1=0x7f020007;
        public static final int bg=0x7f020008;
        public static final int bg_img=0x7f020009;
        public static final int bg_selector=0x7f02000a;
        public static final int blue_cellbg=0x7f02000b;
        public static final int bubblemap_unfocused=0x7f02000c;
        public static final int bw_gradient=0x7f02000d;
        public static final int camera_button=0x7f02000e;
        public static final int car=0x7f02000f;
        public static final int cell_bg=0x7f020010;
        public static final int cell_bg_selector=0x7f020011;
        public static final int cell_bgwitharrow=0x7f020012;
        public static final int closeicon=0x7f020013;
        public static final int code_bg=0x7f020014;
        public static final int deleteicon=0x7f020015;
        public static final int epingle_grande_pratiques=0x7f020016;
        public static final int gray_bg=0x7f020017;
        public static final int grey_gradient=0x7f020018;
        public static final int header_bg=0x7f020019;
        public static final int home_img=0x7f02001a;
        public static final int ic_ab_back_holo_dark=0x7f02001b;
        public static final int ic_action_overflow=0x7f02001c;
        public static final int ic_action_search=0x7f02001d;
        public static final int ic_launcher=0x7f02001e;
        public static final int ic_navigate=0x7f02001f;
        public static final int icn_car=0x7f020020;
        public static final int icn_info=0x7f020021;
        public static final int icn_infos=0x7f020022;
        public static final int icn_modify=0x7f020023;
        public static final int icn_patients=0x7f020024;
        public static final int icn_photo=0x7f020025;
        public static final int icn_rdv=0x7f020026;
        public static final int icn_transfert=0x7f020027;
        public static final int icn_validate=0x7f020028;
        public static final int info_btn_blue=0x7f020029;
        public static final int info_img=0x7f02002a;
        public static final int listitem_bg=0x7f02002b;
        public static final int listitem_bg_selector=0x7f02002c;
        public static final int loc_bg=0x7f02002d;
        public static final int logic_logo=0x7f02002e;
        public static final int menu_button=0x7f02002f;
        public static final int messageicon=0x7f020030;
        public static final int navigation_accept=0x7f020031;
        public static final int next_arrow=0x7f020032;
        public static final int next_arrow_inactive=0x7f020033;
        public static final int notificationicon=0x7f020034;
        public static final int pre_arrow=0x7f020035;
        public static final int pre_arrow_inactive=0x7f020036;
        public static final int rendz=0x7f020037;
        public static final int search_bg=0x7f020038;
        public static final int search_icon=0x7f020039;
        public static final int splash=0x7f02003a;
        public static final int square_bg=0x7f02003b;
        public static final int switch_bg_holo_dark=0x7f02003c;
        public static final int switch_bg_holo_light=0x7f02003d;
        public static final int switch_thumb_activated_holo_dark=0x7f02003e;
        public static final int switch_thumb_activated_holo_light=0x7f02003f;
        public static final int text_area=0x7f020040;
        public static final int title_bg=0x7f020041;
        public static final int transfert_icon=0x7f020042;
        public static final int v_divider3=0x7f020043;
        public static final int v_divider4=0x7f020044;
        public static final int v_divider_bottom=0x7f020045;
        public static final int v_divider_top=0x7f020046;
        public static final int ville_bg=0x7f020047;
        public static final int vpi__tab_indicator=0x7f020048;
        public static final int vpi__tab_selected_focused_holo=0x7f020049;
        public static final int vpi__tab_selected_holo=0x7f02004a;
        public static final int vpi__tab_selected_pressed_holo=0x7f02004b;
        public static final int vpi__tab_unselected_focused_holo=0x7f02004c;
        public static final int vpi__tab_unselected_holo=0x7f02004d;
        public static final int vpi__tab_unselected_pressed_holo=0x7f02004e;
        public static final int white_bg=0x7f02004f;
    }
    public static final class id {
        public static final int PresList=0x7f070063;
        public static final int PrescriptionListLayout=0x7f070025;
        public static final int actionbar_compat=0x7f070000;
        public static final int actionbar_compat_item_refresh=0x7f070003;
        public static final int actionbar_compat_item_refresh_progress=0x7f070002;
        public static final int actionbar_compat_title=0x7f070001;
        public static final int addmenu=0x7f07009a;
        public static final int address=0x7f070033;
        public static final int address_text=0x7f070057;
        public static final int alert_textvalues=0x7f070039;
        public static final int alert_txt=0x7f070052;
        public static final int alerteLogicielle_text=0x7f070021;
        public static final int alertswitch_button=0x7f070051;
        public static final int appointment_layout=0x7f070060;
        public static final int attributer=0x7f07005f;
        public static final int awesomepager=0x7f07007a;
        public static final int balance_text=0x7f070050;
        public static final int balloon_inner_layout=0x7f07001a;
        public static final int balloon_item_title=0x7f07001b;
        public static final int balloon_main_layout=0x7f070019;
        public static final int btnStartStop=0x7f07002b;
        public static final int caisse_1_relative=0x7f070069;
        public static final int caisse_2_relative=0x7f07006b;
        public static final int caisse_3_relative=0x7f07006d;
        public static final int caisse_ald=0x7f07006c;
        public static final int caisse_droit_apartir=0x7f07006e;
        public static final int caisse_droit_jusquau=0x7f07006a;
        public static final int caisse_libelle=0x7f070067;
        public static final int caisse_numero=0x7f070068;
        public static final int caissesection_layout=0x7f070064;
        public static final int camera=0x7f07008e;
        public static final int camera_layout=0x7f070054;
        public static final int cameramenu=0x7f07009d;
        public static final int categorymenu=0x7f07009e;
        public static final int code=0x7f070048;
        public static final int com=0x7f070035;
        public static final int comment_text=0x7f07002e;
        public static final int consultation_note_tv=0x7f070027;
        public static final int consultation_title_tv=0x7f070029;
        public static final int consultlayout=0x7f070053;
        public static final int coordinate_layout=0x7f07008f;
        public static final int cotation=0x7f070083;
        public static final int cotation_text=0x7f07001f;
        public static final int cotation_title=0x7f07001d;
        public static final int cotation_txt=0x7f07007f;
        public static final int date_text=0x7f07004e;
        public static final int datelist=0x7f070097;
        public static final int datenaissance=0x7f070047;
        public static final int datetime_text=0x7f07002d;
        public static final int delete_menu=0x7f07009c;
        public static final int description_txt=0x7f070080;
        public static final int edit_addresse=0x7f07000f;
        public static final int edit_code=0x7f070011;
        public static final int edit_datenaissance=0x7f07000c;
        public static final int edit_fax_number=0x7f070015;
        public static final int edit_lname=0x7f07000b;
        public static final int edit_mobile_number=0x7f070017;
        public static final int edit_name=0x7f070009;
        public static final int edit_values=0x7f070018;
        public static final int edit_ville=0x7f070012;
        public static final int fax_number=0x7f07004a;
        public static final int fin_dateTxt=0x7f07007d;
        public static final int findate_text=0x7f07007e;
        public static final int fixenumber_text=0x7f070059;
        public static final int icon_img=0x7f070087;
        public static final int image=0x7f07002c;
        public static final int img=0x7f070032;
        public static final int info_img=0x7f070041;
        public static final int info_img_logiciel=0x7f07008b;
        public static final int info_text=0x7f070042;
        public static final int last_name=0x7f070038;
        public static final int lastname=0x7f070046;
        public static final int layout1=0x7f07001c;
        public static final int layout2=0x7f07001e;
        public static final int layout3=0x7f070028;
        public static final int layout4=0x7f070026;
        public static final int layout5=0x7f070073;
        public static final int layout6=0x7f070090;
        public static final int layout7=0x7f070091;
        public static final int layoutSeanceTitle=0x7f070022;
        public static final int layout_alerteLogicielle_content=0x7f070020;
        public static final int linear=0x7f070092;
        public static final int listview=0x7f070078;
        public static final int location_layout=0x7f070056;
        public static final int mapView=0x7f070079;
        public static final int menu_refresh=0x7f070004;
        public static final int mobile_number=0x7f07004b;
        public static final int mobilenumber_text=0x7f07005b;
        public static final int mutuel_layout=0x7f07006f;
        public static final int mutuelle_date=0x7f070072;
        public static final int mutuelle_origin=0x7f070074;
        public static final int mutuelles_libelle=0x7f070070;
        public static final int mutuelles_numero=0x7f070071;
        public static final int name=0x7f070045;
        public static final int name_layout=0x7f070037;
        public static final int next_button=0x7f070098;
        public static final int next_image=0x7f070099;
        public static final int none=0x7f070005;
        public static final int note=0x7f07008a;
        public static final int note_textvalues=0x7f07003a;
        public static final int numLabel=0x7f070065;
        public static final int numSecu=0x7f070066;
        public static final int numberseances=0x7f070081;
        public static final int patient_img=0x7f07003d;
        public static final int patient_text=0x7f07003e;
        public static final int photo_count=0x7f070055;
        public static final int plain_alertTxt=0x7f07008d;
        public static final int plainfeiswitch_button=0x7f07008c;
        public static final int prescriptername=0x7f07005d;
        public static final int prescriptertelephone=0x7f07005e;
        public static final int prescription_dateTxt=0x7f07007b;
        public static final int prescriptiondu=0x7f070082;
        public static final int prescriptionduedate=0x7f07007c;
        public static final int prescriptuer_layout=0x7f07005c;
        public static final int prev_button=0x7f070095;
        public static final int prev_image=0x7f070096;
        public static final int rdv_text=0x7f07003c;
        public static final int rel_layout1=0x7f070008;
        public static final int rel_layout2=0x7f07000a;
        public static final int rel_layout3=0x7f07000d;
        public static final int rel_layout4=0x7f07000e;
        public static final int rel_layout5=0x7f070010;
        public static final int rel_layout6=0x7f070013;
        public static final int rel_layout7=0x7f070014;
        public static final int rel_layout8=0x7f070016;
        public static final int relative_layout=0x7f070086;
        public static final int relative_layout1=0x7f07002f;
        public static final int rendez_img=0x7f07003b;
        public static final int rendez_layout=0x7f070084;
        public static final int seanceNoteLinearLayout=0x7f070024;
        public static final int seance_note_title=0x7f070023;
        public static final int seances=0x7f070089;
        public static final int searchButton=0x7f070075;
        public static final int searchCancelButton=0x7f070076;
        public static final int searchEditText=0x7f070077;
        public static final int section=0x7f070036;
        public static final int support=0x7f070034;
        public static final int swipe_view=0x7f070085;
        public static final int switch_button=0x7f07004c;
        public static final int text_name=0x7f070030;
        public static final int text_titre=0x7f070094;
        public static final int text_version=0x7f070031;
        public static final int time=0x7f070088;
        public static final int title_balanceTxt=0x7f07004f;
        public static final int title_dateTxt=0x7f07004d;
        public static final int title_fixText=0x7f070058;
        public static final int title_mobileText=0x7f07005a;
        public static final int transfert_img=0x7f07003f;
        public static final int transfert_text=0x7f070040;
        public static final int treatment_layout=0x7f070061;
        public static final int treatment_section=0x7f070062;
        public static final int treattitle_header=0x7f070093;
        public static final int triangle=0x7f070006;
        public static final int txtLog=0x7f07002a;
        public static final int txtMessage=0x7f070044;
        public static final int txtTitle=0x7f070043;
        public static final int underline=0x7f070007;
        public static final int validatemenu=0x7f07009b;
        public static final int ville=0x7f070049;
    }
    public static final class layout {
        public static final int actionbar_compat=0x7f030000;
        public static final int actionbar_indeterminate_progress=0x7f030001;
        public static final int activity_splash=0x7f030002;
        public static final int add_patient_layout=0x7f030003;
        public static final int alertsection_layout=0x7f030004;
        public static final int balloon_overlay=0x7f030005;
        public static final int balloon_overlay_close=0x7f030006;
        public static final int consultation_layout=0x7f030007;
        public static final int consultation_note_item=0x7f030008;
        public static final int consultation_title_item=0x7f030009;
        public static final int http_server=0x7f03000a;
        public static final int image_pager=0x7f03000b;
        public static final int info_layout=0x7f03000c;
        public static final int listheader=0x7f03000d;
        public static final int main_menu=0x7f03000e;
        public static final int message=0x7f03000f;
        public static final int modifier_layout=0x7f030010;
        public static final int patient_detail_switch=0x7f030011;
        public static final int patient_details=0x7f030012;
        public static final int patient_layout=0x7f030013;
        public static final int patient_location=0x7f030014;
        public static final int photo_layout=0x7f030015;
        public static final int prescription_layout=0x7f030016;
        public static final int prescritpion_item=0x7f030017;
        public static final int rendesvous_layout=0x7f030018;
        public static final int rendez_listitem=0x7f030019;
        public static final int rendezdetail_layout=0x7f03001a;
        public static final int transfert_layout=0x7f03001b;
        public static final int treat_listitem=0x7f03001c;
        public static final int treatment_layout=0x7f03001d;
        public static final int treatmentlist_header=0x7f03001e;
        public static final int viewholder_layout=0x7f03001f;
    }
    public static final class menu {
        public static final int add_menu=0x7f0a0000;
        public static final int add_menu_normal=0x7f0a0001;
        public static final int attribuer_menu=0x7f0a0002;
        public static final int camera_menu=0x7f0a0003;
        public static final int category_menu=0x7f0a0004;
        public static final int category_menu_normal=0x7f0a0005;
        public static final int navigate_menu=0x7f0a0006;
        public static final int validate_menu=0x7f0a0007;
    }
    public static final class raw {
        public static final int dirlisting=0x7f040000;
        public static final int home=0x7f040001;
        public static final int messagesend=0x7f040002;
        public static final int nodirlisting=0x7f040003;
        public static final int notfound=0x7f040004;
    }
    public static final class string {
        public static final int add_menu_name=0x7f080048;
        public static final int addressRecup=0x7f08007f;
        public static final int alert_active=0x7f080016;
        public static final int alert_annule=0x7f080018;
        public static final int alert_deactive=0x7f080015;
        public static final int alert_kinemax=0x7f080019;
        public static final int alert_plainfie=0x7f080017;
        public static final int app_name=0x7f080001;
        public static final int attribuer=0x7f08007e;
        public static final int attribute=0x7f080022;
        public static final int attribute_alert_msg=0x7f08003e;
        public static final int attribute_alert_title=0x7f08003d;
        public static final int balance=0x7f080013;
        public static final int caisse=0x7f080025;
        public static final int caisse_text=0x7f080027;
        public static final int callcontact=0x7f080077;
        public static final int camera=0x7f080034;
        public static final int camera_menu_name=0x7f080047;
        public static final int cancel=0x7f08007a;
        public static final int communication=0x7f080014;
        public static final int confirm_attribute=0x7f080038;
        public static final int consult_alerts=0x7f080033;
        public static final int coordinates=0x7f08001e;
        public static final int current_treatment=0x7f080023;
        public static final int dateofnaissance=0x7f080012;
        public static final int dates=0x7f08002a;
        public static final int deletephoto=0x7f08007c;
        public static final int edit_alert=0x7f080036;
        public static final int edit_comment=0x7f080037;
        public static final int entente=0x7f08002f;
        public static final int euro=0x7f080082;
        public static final int finde=0x7f080030;
        public static final int fixe_number=0x7f08001f;
        public static final int getAdress=0x7f08004e;
        public static final int getTelfixe=0x7f080051;
        public static final int getTelmob=0x7f080052;
        public static final int getaddress=0x7f080028;
        public static final int getcode=0x7f08004f;
        public static final int getdatenaissence=0x7f08004d;
        public static final int getlname=0x7f08004c;
        public static final int getname=0x7f08004b;
        public static final int getville=0x7f080050;
        public static final int hello_world=0x7f080002;
        public static final int incompat_msg=0x7f080081;
        public static final int info_headertitle=0x7f08000f;
        public static final int info_menu=0x7f08000a;
        public static final int iterate_menu_name=0x7f08004a;
        public static final int loading=0x7f080032;
        public static final int loc_alert_msg=0x7f08003b;
        public static final int loc_alert_title=0x7f08003a;
        public static final int locationaddress=0x7f080043;
        public static final int log_notrunning=0x7f080073;
        public static final int log_running=0x7f080072;
        public static final int talvatra_info_address=0x7f080076;
        public static final int talvatra_info_name=0x7f080074;
        public static final int talvatra_info_version=0x7f080075;
        public static final int mentions_commercial=0x7f080084;
        public static final int mentions_mail_com=0x7f080088;
        public static final int mentions_mail_support=0x7f080086;
        public static final int mentions_support=0x7f080083;
        public static final int mentions_tel_com=0x7f080087;
        public static final int mentions_tel_support=0x7f080085;
        public static final int menu_preference=0x7f08005a;
        public static final int menu_settings=0x7f080003;
        public static final int menulist_tilte=0x7f08000b;
        public static final int message_ticker_text=0x7f080057;
        public static final int message_title=0x7f080058;
        public static final int mobile_number=0x7f080020;
        public static final int modifier_menu_name=0x7f080046;
        public static final int mutuelle=0x7f080026;
        public static final int newPatient=0x7f080010;
        public static final int no_network=0x7f080080;
        public static final int noappointment=0x7f080040;
        public static final int notification_started_text=0x7f080056;
        public static final int notification_started_title=0x7f080055;
        public static final int number_seances=0x7f08002d;
        public static final int ok=0x7f08003c;
        public static final int patient=0x7f080035;
        public static final int patient_headertitle=0x7f08000d;
        public static final int patient_no_alerte=0x7f08008a;
        public static final int patients_menu=0x7f080008;
        public static final int photo_consult=0x7f08001a;
        public static final int photo_consult_1=0x7f08001c;
        public static final int photos=0x7f08001b;
        public static final int plan=0x7f080045;
        public static final int play_ringtone_key=0x7f08006b;
        public static final int play_ringtone_title=0x7f08006c;
        public static final int plusieurs_prescrip_msg=0x7f08003f;
        public static final int pref_dir_key=0x7f080061;
        public static final int pref_dir_message=0x7f080060;
        public static final int pref_dir_summary=0x7f080062;
        public static final int pref_dir_title=0x7f08005f;
        public static final int pref_dirlisting_key=0x7f08005c;
        public static final int pref_dirlisting_section_title=0x7f080063;
        public static final int pref_dirlisting_summary=0x7f08005e;
        public static final int pref_dirlisting_title=0x7f08005d;
        public static final int pref_notification_section_title=0x7f080064;
        public static final int pref_playsound_key=0x7f080068;
        public static final int pref_playsound_summary=0x7f08006a;
        public static final int pref_playsound_title=0x7f080069;
        public static final int pref_ringtone_summary=0x7f08006d;
        public static final int pref_serverport_message=0x7f080070;
        public static final int pref_serverport_section_title=0x7f08006f;
        public static final int pref_serverport_summary=0x7f080071;
        public static final int pref_serverport_title=0x7f08006e;
        public static final int pref_vibrate_key=0x7f080065;
        public static final int pref_vibrate_summary=0x7f080067;
        public static final int pref_vibrate_title=0x7f080066;
        public static final int preference_title=0x7f08005b;
        public static final int prescript_treatment=0x7f080024;
        public static final int prescripteur=0x7f08002b;
        public static final int prescription=0x7f08002c;
        public static final int prescription_headertitle=0x7f08002e;
        public static final int prescription_title=0x7f080029;
        public static final int rdv_no_alerte=0x7f080089;
        public static final int register_menu_name=0x7f080049;
        public static final int rendez_headertitle=0x7f08000c;
        public static final int rendez_menu=0x7f080007;
        public static final int reversegeocoding=0x7f080044;
        public static final int seance=0x7f080041;
        public static final int seanceTitle=0x7f080000;
        public static final int seance_pres_plur=0x7f080006;
        public static final int seance_pres_single=0x7f080005;
        public static final int search=0x7f080011;
        public static final int service_started=0x7f080054;
        public static final int smscontact=0x7f080078;
        public static final int start_caption=0x7f080053;
        public static final int stop_caption=0x7f080059;
        public static final int suppression=0x7f08007b;
        public static final int take_photo=0x7f08001d;
        public static final int telephone=0x7f080031;
        public static final int the=0x7f080039;
        public static final int title_activity_splash=0x7f080004;
        public static final int transfert_headertitle=0x7f08000e;
        public static final int transfert_menu=0x7f080009;
        public static final int treat_headertitle=0x7f080042;
        public static final int treatments=0x7f080021;
        public static final int validate=0x7f08007d;
        public static final int yes=0x7f080079;
    }
    public static final class style {
        public static final int ActionBarCompat=0x7f090001;
        public static final int ActionBarCompatHomeItem=0x7f090007;
        public static final int ActionBarCompatItem=0x7f090006;
        public static final int ActionBarCompatItemBase=0x7f090002;
        public static final int ActionBarCompatProgressIndicator=0x7f090003;
        public static final int ActionBarCompatTitle=0x7f090005;
        public static final int ActionBarCompatTitleBase=0x7f090004;
        public static final int AppTheme=0x7f090000;
        public static final int GenericProgressBackground=0x7f09000f;
        public static final int GenericProgressIndicator=0x7f090010;
        public static final int MyActionBar=0x7f090009;
        public static final int Mytheme=0x7f090008;
        public static final int Mytheme_ActionBar_TitleTextStyle=0x7f09000a;
        public static final int SpinnerItem=0x7f090011;
        public static final int TextAppearance_TabPageIndicator=0x7f09000e;
        public static final int Theme_PageIndicatorDefaults=0x7f09000b;
        public static final int Widget=0x7f09000c;
        public static final int Widget_TabPageIndicator=0x7f09000d;
    }
    public static final class styleable {
        /**
         * Attributes that can be used with a AppTheme.
         */
        public static final int[] AppTheme={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
        };
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#actionbarCompatTitleStyle}
attribute's value can be found in the {@link #AppTheme} array.

         * @attr name com.talvatra.android.talvatra:actionbarCompatTitleStyle
         */
        public static final int AppTheme_actionbarCompatTitleStyle=0;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#actionbarCompatItemStyle}
attribute's value can be found in the {@link #AppTheme} array.

         * @attr name com.talvatra.android.talvatra:actionbarCompatItemStyle
         */
        public static final int AppTheme_actionbarCompatItemStyle=1;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#actionbarCompatItemHomeStyle}
attribute's value can be found in the {@link #AppTheme} array.

         * @attr name com.talvatra.android.talvatra:actionbarCompatItemHomeStyle
         */
        public static final int AppTheme_actionbarCompatItemHomeStyle=2;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#actionbarCompatProgressIndicatorStyle}
attribute's value can be found in the {@link #AppTheme} array.

         * @attr name com.talvatra.android.talvatra:actionbarCompatProgressIndicatorStyle
         */
        public static final int AppTheme_actionbarCompatProgressIndicatorStyle=3;
        /**
         * Attributes that can be used with a BezelImageView.
         */
        public static final int[] BezelImageView={
            0x7f010004, 0x7f010005
        };
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#maskDrawable}
attribute's value can be found in the {@link #BezelImageView} array.

         * @attr name com.talvatra.android.talvatra:maskDrawable
         */
        public static final int BezelImageView_maskDrawable=0;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#borderDrawable}
attribute's value can be found in the {@link #BezelImageView} array.

         * @attr name com.talvatra.android.talvatra:borderDrawable
         */
        public static final int BezelImageView_borderDrawable=1;
        /**
         * Attributes that can be used with a CirclePageIndicator.
         */
        public static final int[] CirclePageIndicator={
            0x010100c4, 0x7f010016, 0x7f010018, 0x7f01001a, 
            0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e
        };
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#orientation}
attribute's value can be found in the {@link #CirclePageIndicator} array.

         * @attr name android:orientation
         */
        public static final int CirclePageIndicator_android_orientation=0;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#centered}
attribute's value can be found in the {@link #CirclePageIndicator} array.

         * @attr name com.talvatra.android.talvatra:centered
         */
        public static final int CirclePageIndicator_centered=1;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#strokeWidth}
attribute's value can be found in the {@link #CirclePageIndicator} array.

         * @attr name com.talvatra.android.talvatra:strokeWidth
         */
        public static final int CirclePageIndicator_strokeWidth=2;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#fillColor}
attribute's value can be found in the {@link #CirclePageIndicator} array.

         * @attr name com.talvatra.android.talvatra:fillColor
         */
        public static final int CirclePageIndicator_fillColor=3;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#pageColor}
attribute's value can be found in the {@link #CirclePageIndicator} array.

         * @attr name com.talvatra.android.talvatra:pageColor
         */
        public static final int CirclePageIndicator_pageColor=4;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#radius}
attribute's value can be found in the {@link #CirclePageIndicator} array.

         * @attr name com.talvatra.android.talvatra:radius
         */
        public static final int CirclePageIndicator_radius=5;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#snap}
attribute's value can be found in the {@link #CirclePageIndicator} array.

         * @attr name com.talvatra.android.talvatra:snap
         */
        public static final int CirclePageIndicator_snap=6;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#strokeColor}
attribute's value can be found in the {@link #CirclePageIndicator} array.

         * @attr name com.talvatra.android.talvatra:strokeColor
         */
        public static final int CirclePageIndicator_strokeColor=7;
        /**
         * Attributes that can be used with a LinePageIndicator.
         */
        public static final int[] LinePageIndicator={
            0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 
            0x7f01001f, 0x7f010020
        };
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#centered}
attribute's value can be found in the {@link #LinePageIndicator} array.

         * @attr name com.talvatra.android.talvatra:centered
         */
        public static final int LinePageIndicator_centered=0;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#selectedColor}
attribute's value can be found in the {@link #LinePageIndicator} array.

         * @attr name com.talvatra.android.talvatra:selectedColor
         */
        public static final int LinePageIndicator_selectedColor=1;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#strokeWidth}
attribute's value can be found in the {@link #LinePageIndicator} array.

         * @attr name com.talvatra.android.talvatra:strokeWidth
         */
        public static final int LinePageIndicator_strokeWidth=2;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#unselectedColor}
attribute's value can be found in the {@link #LinePageIndicator} array.

         * @attr name com.talvatra.android.talvatra:unselectedColor
         */
        public static final int LinePageIndicator_unselectedColor=3;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#lineWidth}
attribute's value can be found in the {@link #LinePageIndicator} array.

         * @attr name com.talvatra.android.talvatra:lineWidth
         */
        public static final int LinePageIndicator_lineWidth=4;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#gapWidth}
attribute's value can be found in the {@link #LinePageIndicator} array.

         * @attr name com.talvatra.android.talvatra:gapWidth
         */
        public static final int LinePageIndicator_gapWidth=5;
        /**
         * Attributes that can be used with a Switch.
         */
        public static final int[] Switch={
            0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 
            0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 
            0x7f01000f, 0x7f010010
        };
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#textLeft}
attribute's value can be found in the {@link #Switch} array.

         * @attr name com.talvatra.android.talvatra:textLeft
         */
        public static final int Switch_textLeft=0;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#textRight}
attribute's value can be found in the {@link #Switch} array.

         * @attr name com.talvatra.android.talvatra:textRight
         */
        public static final int Switch_textRight=1;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#switchMinWidth}
attribute's value can be found in the {@link #Switch} array.

         * @attr name com.talvatra.android.talvatra:switchMinWidth
         */
        public static final int Switch_switchMinWidth=2;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#switchPadding}
attribute's value can be found in the {@link #Switch} array.

         * @attr name com.talvatra.android.talvatra:switchPadding
         */
        public static final int Switch_switchPadding=3;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#colorUnChecked}
attribute's value can be found in the {@link #Switch} array.

         * @attr name com.talvatra.android.talvatra:colorUnChecked
         */
        public static final int Switch_colorUnChecked=4;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#colorChecked}
attribute's value can be found in the {@link #Switch} array.

         * @attr name com.talvatra.android.talvatra:colorChecked
         */
        public static final int Switch_colorChecked=5;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#backgroundDrawable}
attribute's value can be found in the {@link #Switch} array.

         * @attr name com.talvatra.android.talvatra:backgroundDrawable
         */
        public static final int Switch_backgroundDrawable=6;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#switchDrawable}
attribute's value can be found in the {@link #Switch} array.

         * @attr name com.talvatra.android.talvatra:switchDrawable
         */
        public static final int Switch_switchDrawable=7;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#innerPadding}
attribute's value can be found in the {@link #Switch} array.

         * @attr name com.talvatra.android.talvatra:innerPadding
         */
        public static final int Switch_innerPadding=8;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#isChecked}
attribute's value can be found in the {@link #Switch} array.

         * @attr name com.talvatra.android.talvatra:isChecked
         */
        public static final int Switch_isChecked=9;
        /**
         * Attributes that can be used with a TitlePageIndicator.
         */
        public static final int[] TitlePageIndicator={
            0x1010095, 0x1010098, 0x7f010017, 0x7f010021, 
            0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025, 
            0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029, 
            0x7f01002a
        };
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#textSize}
attribute's value can be found in the {@link #TitlePageIndicator} array.

         * @attr name android:textSize
         */
        public static final int TitlePageIndicator_android_textSize=0;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#textColor}
attribute's value can be found in the {@link #TitlePageIndicator} array.

         * @attr name android:textColor
         */
        public static final int TitlePageIndicator_android_textColor=1;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#selectedColor}
attribute's value can be found in the {@link #TitlePageIndicator} array.

         * @attr name com.talvatra.android.talvatra:selectedColor
         */
        public static final int TitlePageIndicator_selectedColor=2;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#clipPadding}
attribute's value can be found in the {@link #TitlePageIndicator} array.

         * @attr name com.talvatra.android.talvatra:clipPadding
         */
        public static final int TitlePageIndicator_clipPadding=3;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#footerColor}
attribute's value can be found in the {@link #TitlePageIndicator} array.

         * @attr name com.talvatra.android.talvatra:footerColor
         */
        public static final int TitlePageIndicator_footerColor=4;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#footerLineHeight}
attribute's value can be found in the {@link #TitlePageIndicator} array.

         * @attr name com.talvatra.android.talvatra:footerLineHeight
         */
        public static final int TitlePageIndicator_footerLineHeight=5;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#footerIndicatorStyle}
attribute's value can be found in the {@link #TitlePageIndicator} array.

         * @attr name com.talvatra.android.talvatra:footerIndicatorStyle
         */
        public static final int TitlePageIndicator_footerIndicatorStyle=6;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#footerIndicatorHeight}
attribute's value can be found in the {@link #TitlePageIndicator} array.

         * @attr name com.talvatra.android.talvatra:footerIndicatorHeight
         */
        public static final int TitlePageIndicator_footerIndicatorHeight=7;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#footerIndicatorUnderlinePadding}
attribute's value can be found in the {@link #TitlePageIndicator} array.

         * @attr name com.talvatra.android.talvatra:footerIndicatorUnderlinePadding
         */
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding=8;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#footerPadding}
attribute's value can be found in the {@link #TitlePageIndicator} array.

         * @attr name com.talvatra.android.talvatra:footerPadding
         */
        public static final int TitlePageIndicator_footerPadding=9;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#selectedBold}
attribute's value can be found in the {@link #TitlePageIndicator} array.

         * @attr name com.talvatra.android.talvatra:selectedBold
         */
        public static final int TitlePageIndicator_selectedBold=10;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#titlePadding}
attribute's value can be found in the {@link #TitlePageIndicator} array.

         * @attr name com.talvatra.android.talvatra:titlePadding
         */
        public static final int TitlePageIndicator_titlePadding=11;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#topPadding}
attribute's value can be found in the {@link #TitlePageIndicator} array.

         * @attr name com.talvatra.android.talvatra:topPadding
         */
        public static final int TitlePageIndicator_topPadding=12;
        /**
         * Attributes that can be used with a UnderlinePageIndicator.
         */
        public static final int[] UnderlinePageIndicator={
            0x7f010017, 0x7f01002b, 0x7f01002c, 0x7f01002d
        };
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#selectedColor}
attribute's value can be found in the {@link #UnderlinePageIndicator} array.

         * @attr name com.talvatra.android.talvatra:selectedColor
         */
        public static final int UnderlinePageIndicator_selectedColor=0;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#fades}
attribute's value can be found in the {@link #UnderlinePageIndicator} array.

         * @attr name com.talvatra.android.talvatra:fades
         */
        public static final int UnderlinePageIndicator_fades=1;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#fadeDelay}
attribute's value can be found in the {@link #UnderlinePageIndicator} array.

         * @attr name com.talvatra.android.talvatra:fadeDelay
         */
        public static final int UnderlinePageIndicator_fadeDelay=2;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#fadeLength}
attribute's value can be found in the {@link #UnderlinePageIndicator} array.

         * @attr name com.talvatra.android.talvatra:fadeLength
         */
        public static final int UnderlinePageIndicator_fadeLength=3;
        /**
         * Attributes that can be used with a ViewPagerIndicator.
         */
        public static final int[] ViewPagerIndicator={
            0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 
            0x7f010015
        };
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#vpiCirclePageIndicatorStyle}
attribute's value can be found in the {@link #ViewPagerIndicator} array.

         * @attr name com.talvatra.android.talvatra:vpiCirclePageIndicatorStyle
         */
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle=0;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#vpiLinePageIndicatorStyle}
attribute's value can be found in the {@link #ViewPagerIndicator} array.

         * @attr name com.talvatra.android.talvatra:vpiLinePageIndicatorStyle
         */
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle=1;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#vpiTitlePageIndicatorStyle}
attribute's value can be found in the {@link #ViewPagerIndicator} array.

         * @attr name com.talvatra.android.talvatra:vpiTitlePageIndicatorStyle
         */
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle=2;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#vpiTabPageIndicatorStyle}
attribute's value can be found in the {@link #ViewPagerIndicator} array.

         * @attr name com.talvatra.android.talvatra:vpiTabPageIndicatorStyle
         */
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle=3;
        /**
         * <p>This symbol is the offset where the
{@link com.talvatra.android.talvatra.R.attr#vpiUnderlinePageIndicatorStyle}
attribute's value can be found in the {@link #ViewPagerIndicator} array.

         * @attr name com.talvatra.android.talvatra:vpiUnderlinePageIndicatorStyle
         */
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle=4;
    }
}
