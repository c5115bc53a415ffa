package com.zalbevo.lideo;

public final class R {

    public static final class anim {
        public static int anim1 = 2130771980;
        public static int anim2 = 2130771981;
        public static int slide_in_from_right = 2130772008;
        public static int slide_out_to_left = 2130772009;

        private anim() {
        }
    }

    public static final class bool {
        public static int isTablet = 2130968582;

        private bool() {
        }
    }

    public static final class color {
        public static int amarillo = 2131034139;
        public static int apptheme_color = 2131034142;
        public static int bluealfa = 2131034147;
        public static int c9161616 = 2131034160;
        public static int colorAccent = 2131034166;
        public static int colorPrimary = 2131034167;
        public static int colorPrimaryDark = 2131034168;
        public static int default_screen_bg = 2131034180;
        public static int gray = 2131034228;
        public static int light_gray_header_color = 2131034232;
        public static int rosaalfa = 2131034333;
        public static int rounded_container_bg = 2131034334;
        public static int rounded_container_border = 2131034335;
        public static int verdealfa = 2131034350;
        public static int wallpaper = 2131034351;
        public static int white = 2131034352;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131099730;
        public static int activity_vertical_margin = 2131099731;
        public static int fab_margin = 2131099800;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int adelante = 2131165269;
        public static int adelanteblack = 2131165270;
        public static int adelanteblackvideo = 2131165271;
        public static int adelantevideo = 2131165272;
        public static int atras = 2131165276;
        public static int atrasblack = 2131165277;
        public static int atrasblackvideo = 2131165278;
        public static int atrasvideo = 2131165279;
        public static int bola = 2131165282;
        public static int bordes = 2131165283;
        public static int brillo = 2131165284;
        public static int candado = 2131165293;
        public static int candadoblack = 2131165294;
        public static int candadoblackopen = 2131165295;
        public static int candadoopen = 2131165296;
        public static int colorvideolayout = 2131165298;
        public static int cuadros = 2131165318;
        public static int dcarpeta = 2131165319;
        public static int dibujocarpeta = 2131165325;
        public static int folder = 2131165328;
        public static int fondofb = 2131165329;
        public static int ic_baseline_folder_24 = 2131165333;
        public static int ic_baseline_search_24 = 2131165334;
        public static int ic_favs = 2131165338;
        public static int ic_history = 2131165339;
        public static int ic_launcher = 2131165341;
        public static int ic_more_vert_black_24dp = 2131165342;
        public static int info = 2131165347;
        public static int lauch = 2131165348;
        public static int line = 2131165349;
        public static int line_drawtable = 2131165350;
        public static int mediaplay = 2131165361;
        public static int mediaplay_b = 2131165362;
        public static int noti = 2131165374;
        public static int novideo = 2131165387;
        public static int nuevo = 2131165388;
        public static int ocultar = 2131165389;
        public static int pantalla = 2131165392;
        public static int pantallagris = 2131165393;
        public static int pause = 2131165394;
        public static int pauseblack = 2131165395;
        public static int playblack = 2131165396;
        public static int playmain = 2131165397;
        public static int progressbarcolor = 2131165399;
        public static int progressblack = 2131165400;
        public static int puntos = 2131165401;
        public static int puntos_blancos = 2131165402;
        public static int puntos_listas = 2131165403;
        public static int regresa = 2131165404;
        public static int regresa_b = 2131165405;
        public static int repeatn = 2131165406;
        public static int repeatn_activated = 2131165407;
        public static int repeatn_black = 2131165408;
        public static int seleccion = 2131165409;
        public static int seleccion_b = 2131165410;
        public static int siguiente_video = 2131165411;
        public static int siguiente_video_white = 2131165412;
        public static int srt_image = 2131165413;
        public static int stopblack = 2131165414;
        public static int stopcircled = 2131165415;
        public static int thumb = 2131165418;
        public static int thumbdrwtable = 2131165419;
        public static int thumbpressed = 2131165421;
        public static int video_anterior = 2131165424;
        public static int video_anterior_white = 2131165425;
        public static int visto = 2131165426;

        private drawable() {
        }
    }

    public static final class id {
        public static int First2Fragment = 2131230725;
        public static int FirstFragment = 2131230726;
        public static int ORDENAR = 2131230729;
        public static int Pause = 2131230730;
        public static int Second2Fragment = 2131230736;
        public static int SecondFragment = 2131230737;
        public static int abrir = 2131230740;
        public static int abrirc = 2131230741;
        public static int action_First2Fragment_to_Second2Fragment = 2131230777;
        public static int action_FirstFragment_to_SecondFragment = 2131230778;
        public static int action_Second2Fragment_to_First2Fragment = 2131230779;
        public static int action_SecondFragment_to_FirstFragment = 2131230780;
        public static int action_search = 2131230797;
        public static int adView = 2131230801;
        public static int adViewHome = 2131230802;
        public static int adViewM = 2131230803;
        public static int addFav = 2131230805;
        public static int addSub = 2131230806;
        public static int addlista = 2131230807;
        public static int adelante = 2131230808;
        public static int atras = 2131230824;
        public static int backgroundcarp = 2131230829;
        public static int backgroundmenu = 2131230830;
        public static int borrar = 2131230836;
        public static int borrar_lista = 2131230837;
        public static int button = 2131230848;
        public static int button1 = 2131230849;
        public static int button6 = 2131230850;
        public static int button_second = 2131230852;
        public static int buttonlistas = 2131230853;
        public static int buttonmenulist = 2131230854;
        public static int buttonrotate = 2131230855;
        public static int capture = 2131230858;
        public static int carta = 2131230859;
        public static int changeImage = 2131230865;
        public static int colores = 2131230883;
        public static int colores1 = 2131230884;
        public static int colores2 = 2131230885;
        public static int constrain = 2131230887;
        public static int constraincarpeta = 2131230888;
        public static int constrainreal = 2131230889;
        public static int container = 2131230890;
        public static int containerrel = 2131230891;
        public static int cordinator = 2131230896;
        public static int crearlistafb = 2131230899;
        public static int cv = 2131230903;
        public static int detalles = 2131230916;
        public static int detalles_play = 2131230917;
        public static int dgv = 2131230918;
        public static int duracion = 2131230935;
        public static int ecycler = 2131230939;
        public static int editar_lista = 2131230941;
        public static int edittexpriva = 2131230942;
        public static int enviar = 2131230949;
        public static int enviar_play = 2131230950;
        public static int excluir = 2131230951;
        public static int exluirMultiplefab = 2131230953;
        public static int fab = 2131230956;
        public static int fabinventario = 2131230959;
        public static int filtro = 2131230965;
        public static int filtrovid = 2131230966;
        public static int ftime = 2131230973;
        public static int gestoplay = 2131230974;
        public static int grid_view = 2131230980;
        public static int gridsetting = 2131230981;
        public static int iDimagen = 2131230992;
        public static int icono1 = 2131230997;
        public static int idNombre = 2131230998;
        public static int imageView1 = 2131231003;
        public static int imageView2 = 2131231004;
        public static int imageViewIcon = 2131231005;
        public static int imageViewlistas = 2131231006;
        public static int imagen = 2131231007;
        public static int infotmacion = 2131231009;
        public static int infovideos = 2131231010;
        public static int layout11 = 2131231020;
        public static int layoutID = 2131231021;
        public static int layoutactual = 2131231022;
        public static int layoutouch = 2131231023;
        public static int layoutrep = 2131231024;
        public static int lineareal = 2131231031;
        public static int listas = 2131231034;
        public static int llayut = 2131231035;
        public static int lockplay = 2131231037;
        public static int message = 2131231060;
        public static int moreoptions = 2131231069;
        public static int multiple = 2131231094;
        public static int multiplelabel = 2131231095;
        public static int my_settings = 2131231097;
        public static int nav_graph = 2131231099;
        public static int nav_graph2 = 2131231100;
        public static int nav_host_fragment_content_preferences = 2131231102;
        public static int nombre = 2131231110;
        public static int pantalla = 2131231124;
        public static int playTexture = 2131231136;
        public static int playVideo = 2131231137;
        public static int playlista = 2131231138;
        public static int playlistashuffle = 2131231139;
        public static int playvideos = 2131231140;
        public static int preferencias = 2131231146;
        public static int progresoTexture = 2131231147;
        public static int progresoVideo = 2131231148;
        public static int progressBar = 2131231149;
        public static int progressBar2 = 2131231150;
        public static int prolayout = 2131231153;
        public static int real = 2131231156;
        public static int realcarpeta = 2131231157;
        public static int reciclador = 2131231158;
        public static int relative = 2131231161;
        public static int reloadd = 2131231162;
        public static int relplayer = 2131231163;
        public static int rename = 2131231164;
        public static int repeat = 2131231165;
        public static int reproduccion_vids = 2131231166;
        public static int rv = 2131231175;
        public static int seekBar1 = 2131231196;
        public static int seleccionatodo = 2131231199;
        public static int settingcarpeta = 2131231203;
        public static int siguiente = 2131231208;
        public static int speedVids = 2131231221;
        public static int subtitulos = 2131231243;
        public static int subtitulos2 = 2131231244;
        public static int surface = 2131231245;
        public static int swipeRefreshLayout = 2131231247;
        public static int textView = 2131231274;
        public static int textView1 = 2131231275;
        public static int textView2 = 2131231276;
        public static int textViewName = 2131231277;
        public static int textViewPath = 2131231278;
        public static int textViewlistas = 2131231279;
        public static int textview_second = 2131231289;
        public static int time = 2131231291;
        public static int titulo1 = 2131231295;
        public static int titulotext = 2131231296;
        public static int toolbar = 2131231298;
        public static int toolbar_main = 2131231299;
        public static int toolbar_vids = 2131231300;
        public static int unlockplay = 2131231315;
        public static int video_actual = 2131231319;
        public static int videosurface = 2131231320;
        public static int viewFliperVista = 2131231321;
        public static int visitas = 2131231329;
        public static int visto = 2131231330;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_listas = 2131427356;
        public static int activity_main = 2131427357;
        public static int activity_my_setting = 2131427358;
        public static int activity_policy_privacy = 2131427359;
        public static int activity_preferences = 2131427360;
        public static int brillo = 2131427362;
        public static int carpetas_card = 2131427365;
        public static int content_carp = 2131427368;
        public static int content_listas = 2131427369;
        public static int content_main = 2131427370;
        public static int content_preferences = 2131427371;
        public static int control_music = 2131427372;
        public static int editar_lista = 2131427391;
        public static int editar_lista_adapter = 2131427392;
        public static int explorerlayout = 2131427394;
        public static int fragment_my_settings = 2131427396;
        public static int fragment_second = 2131427397;
        public static int fragment_second2 = 2131427398;
        public static int grid_layout = 2131427399;
        public static int item_list = 2131427401;
        public static int item_listgrid = 2131427402;
        public static int layout_cache = 2131427403;
        public static int listas = 2131427404;
        public static int listas_adapter = 2131427405;
        public static int listas_main = 2131427406;
        public static int subtitlepref = 2131427486;
        public static int theme_layout = 2131427503;
        public static int videosplayer = 2131427504;
        public static int videotexture = 2131427505;
        public static int vidplayer = 2131427506;

        private layout() {
        }
    }

    public static final class menu {
        public static int main = 2131492864;
        public static int menu_context = 2131492865;
        public static int menu_context_list = 2131492866;
        public static int menu_context_search = 2131492867;
        public static int menu_lista = 2131492868;
        public static int menu_lista_navigator = 2131492869;
        public static int menu_play = 2131492870;
        public static int menu_plays = 2131492871;
        public static int pop = 2131492872;

        private menu() {
        }
    }

    public static final class navigation {
        public static int nav_graph = 2131558400;
        public static int nav_graph2 = 2131558401;

        private navigation() {
        }
    }

    public static final class string {
        public static int abrir = 2131689499;
        public static int abrirc = 2131689500;
        public static int aceptar = 2131689501;
        public static int action_settings = 2131689502;
        public static int actual = 2131689503;
        public static int ad_unit_id = 2131689504;
        public static int added = 2131689505;
        public static int addedl = 2131689506;
        public static int addfavs = 2131689507;
        public static int addlist = 2131689508;
        public static int addsub = 2131689509;
        public static int admob_app_id = 2131689510;
        public static int admob_interadd = 2131689511;
        public static int alredylis = 2131689512;
        public static int app_name = 2131689514;
        public static int ascendente = 2131689516;
        public static int aviso = 2131689517;
        public static int back = 2131689518;
        public static int bold = 2131689519;
        public static int boldsub = 2131689520;
        public static int borrar = 2131689521;
        public static int borrarp = 2131689522;
        public static int brillo = 2131689525;
        public static int buscandovideos = 2131689526;
        public static int buscar = 2131689527;
        public static int cacheborrado = 2131689528;
        public static int cam_imagen = 2131689529;
        public static int cancelar = 2131689530;
        public static int cargandoanuncio = 2131689531;
        public static int cargandominiaturas = 2131689532;
        public static int carpetas = 2131689533;
        public static int ccache = 2131689534;
        public static int changeview = 2131689535;
        public static int chosetheme = 2131689540;
        public static int clockscreen = 2131689542;
        public static int coloroscuro = 2131689543;
        public static int completesearchstring = 2131689562;
        public static int continuarsummary = 2131689563;
        public static int continuartitle = 2131689564;
        public static int creandocache = 2131689567;
        public static int crear_lista = 2131689568;
        public static int dark = 2131689569;
        public static int de_galeria = 2131689570;
        public static int de_video = 2131689571;
        public static int delete = 2131689572;
        public static int deletelist = 2131689573;
        public static int deleteseguro = 2131689574;
        public static int deleting = 2131689575;
        public static int descendente = 2131689576;
        public static int detalles = 2131689578;
        public static int duration = 2131689579;
        public static int durselect = 2131689580;
        public static int editar = 2131689581;
        public static int editar_lista = 2131689582;
        public static int eligecolor = 2131689583;
        public static int enviar = 2131689584;
        public static int erorNav = 2131689585;
        public static int errorrep = 2131689587;
        public static int errors = 2131689588;
        public static int errorvideo = 2131689589;
        public static int etiqueta = 2131689590;
        public static int exclude = 2131689591;
        public static int excluded = 2131689592;
        public static int excludedboolsummary = 2131689593;
        public static int excludedbooltitle = 2131689594;
        public static int exit = 2131689595;
        public static int favoritos = 2131689603;
        public static int fborrado = 2131689604;
        public static int fecha = 2131689605;
        public static int files = 2131689606;
        public static int filexist = 2131689607;
        public static int filter = 2131689608;
        public static int filtercolor = 2131689609;
        public static int first_fragment_label = 2131689610;
        public static int formato = 2131689611;
        public static int gesto = 2131689612;
        public static int habilitarnotf = 2131689613;
        public static int hello_first_fragment = 2131689614;
        public static int hello_second_fragment = 2131689615;
        public static int historial = 2131689617;
        public static int imagenc = 2131689619;
        public static int img_cambiada = 2131689620;
        public static int infinite = 2131689621;
        public static int informacion = 2131689622;
        public static int interfaze = 2131689623;
        public static int intervalo = 2131689624;
        public static int l_add = 2131689626;
        public static int label = 2131689627;
        public static int landscape = 2131689628;
        public static int largeclic = 2131689629;
        public static int letter = 2131689630;
        public static int libsSummary = 2131689631;
        public static int libsTitle = 2131689632;
        public static int licence = 2131689633;
        public static int listaold = 2131689634;
        public static int listas = 2131689635;
        public static int loading = 2131689636;
        public static int locacion = 2131689637;
        public static int lockscreen = 2131689638;
        public static int makecache = 2131689639;
        public static int makecachetext = 2131689640;
        public static int makescache = 2131689641;
        public static int menutype = 2131689662;
        public static int morden = 2131689663;
        public static int moreapps = 2131689664;
        public static int moreoptions = 2131689665;
        public static int mselection = 2131689666;
        public static int msgdos = 2131689667;
        public static int msguno = 2131689668;
        public static int mvisual = 2131689704;
        public static int mvisual1 = 2131689705;
        public static int mvisual2 = 2131689706;
        public static int mvisual3 = 2131689707;
        public static int n_creada = 2131689708;
        public static int n_lista = 2131689709;
        public static int name = 2131689710;
        public static int name_lista = 2131689711;
        public static int nborrado = 2131689717;
        public static int new_subtitle = 2131689718;
        public static int newnamef = 2131689719;
        public static int next = 2131689720;
        public static int noMarket = 2131689721;
        public static int noaccess = 2131689722;
        public static int noexistvideo = 2131689723;
        public static int none = 2131689724;
        public static int norenamed = 2131689725;
        public static int novideo = 2131689730;
        public static int nplayer = 2131689731;
        public static int nrepr = 2131689732;
        public static int nuevo = 2131689733;
        public static int numeroreprodocciones = 2131689734;
        public static int okcache = 2131689742;
        public static int onlym = 2131689743;
        public static int opciionesr = 2131689744;
        public static int orden = 2131689745;
        public static int orden_added = 2131689746;
        public static int orden_name = 2131689747;
        public static int orden_rep = 2131689748;
        public static int pantallacompleta = 2131689749;
        public static int permisop = 2131689755;
        public static int personalizacion = 2131689756;
        public static int playvideo = 2131689757;
        public static int preview = 2131689759;
        public static int previous = 2131689760;
        public static int problemascache = 2131689761;
        public static int problemasminiatura = 2131689762;
        public static int progress = 2131689763;
        public static int rate = 2131689764;
        public static int rateapp = 2131689765;
        public static int reg_his = 2131689766;
        public static int renamed = 2131689767;
        public static int renombrar = 2131689768;
        public static int repeat = 2131689769;
        public static int repeatoff = 2131689770;
        public static int repeaton = 2131689771;
        public static int repetir = 2131689772;
        public static int repetirapagado = 2131689773;
        public static int repindefinidamente = 2131689774;
        public static int repr = 2131689775;
        public static int reproduccion = 2131689776;
        public static int requestpermi = 2131689777;
        public static int rnoted = 2131689778;
        public static int s_lista = 2131689786;
        public static int sbrillo = 2131689787;
        public static int second_fragment_label = 2131689789;
        public static int seguroborrarcache = 2131689790;
        public static int seleccionaopcion = 2131689791;
        public static int select = 2131689792;
        public static int select_memory = 2131689793;
        public static int selected = 2131689794;
        public static int selectexternal = 2131689795;
        public static int selectsd = 2131689796;
        public static int showProyect = 2131689797;
        public static int shuffle = 2131689798;
        public static int sin_label = 2131689799;
        public static int sistema = 2131689800;
        public static int sizecache = 2131689801;
        public static int sizeletter = 2131689802;
        public static int sizevided = 2131689803;
        public static int slowplayerror = 2131689804;
        public static int slowplaymensaje = 2131689805;
        public static int slowplaymessage = 2131689806;
        public static int speed = 2131689807;
        public static int sselected = 2131689808;
        public static int startwithfilter = 2131689809;
        public static int statusbar = 2131689811;
        public static int statusbarhide = 2131689812;
        public static int subcodecstr = 2131689813;
        public static int subs = 2131689814;
        public static int tamanio = 2131689816;
        public static int tcache = 2131689817;
        public static int tfiles = 2131689818;
        public static int theme = 2131689819;
        public static int thumnails = 2131689820;
        public static int tiempo_inicial = 2131689821;
        public static int title_activity_preferences = 2131689822;
        public static int title_activity_priv_pol = 2131689823;
        public static int totalinfo = 2131689824;
        public static int trespuntos = 2131689825;
        public static int trymoreapps = 2131689826;
        public static int usarcoloroscuro = 2131689827;
        public static int usargesto = 2131689828;
        public static int veces = 2131689831;
        public static int velocidad = 2131689832;
        public static int ver = 2131689833;
        public static int veranuncio = 2131689834;
        public static int vercarpetas = 2131689835;
        public static int vista = 2131689836;
        public static int vistacuadrada = 2131689837;
        public static int visto = 2131689838;
        public static int white = 2131689840;

        private string() {
        }
    }

    public static final class style {
        public static int AppBarOverlay = 2131755016;
        public static int AppBaseTheme = 2131755017;
        public static int AppTheme = 2131755018;
        public static int AppTheme_AppBarOverlay = 2131755019;
        public static int AppTheme_NoActionBar = 2131755020;
        public static int AppTheme_PopupOverlay = 2131755021;
        public static int Miblanco = 2131755257;
        public static int MitemaAmarillo = 2131755258;
        public static int MitemaAmarilloBlanco = 2131755259;
        public static int MitemaAmarilloBlancoNoAction = 2131755260;
        public static int MitemaAmarilloNoactionBar = 2131755261;
        public static int MitemaAzul = 2131755262;
        public static int MitemaAzulBlanco = 2131755263;
        public static int MitemaAzulBlancoNoAction = 2131755264;
        public static int MitemaAzulNoactionBar = 2131755265;
        public static int MitemaBlancoNegro = 2131755266;
        public static int MitemaRosa = 2131755267;
        public static int MitemaRosaBlanco = 2131755268;
        public static int MitemaRosaBlancoNoAction = 2131755269;
        public static int MitemaRosaNoactionBar = 2131755270;
        public static int MitemaVerde = 2131755271;
        public static int MitemaVerdeBlanco = 2131755272;
        public static int MitemaVerdeBlancoNoAction = 2131755273;
        public static int MitemaVerdeNoactionBar = 2131755274;
        public static int Mitemanegro = 2131755275;
        public static int NoActionBar = 2131755276;
        public static int PopupOverlay = 2131755291;
        public static int PreferenceTheme = 2131755320;
        public static int SplasThme = 2131755362;
        public static int SplasThme_AppBarOverlay = 2131755363;
        public static int SplasThme_NoActionBar = 2131755364;
        public static int SplasThme_PopupOverlay = 2131755365;
        public static int etiqueta = 2131755799;

        private style() {
        }
    }

    public static final class xml {
        public static int prefs = 2131886082;
        public static int provider_paths = 2131886083;
        public static int serch = 2131886084;

        private xml() {
        }
    }

    private R() {
    }
}
