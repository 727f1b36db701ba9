/*
 * Holds the string values that command fields are compared against: a category such as navigation,
 * radio, music, media control or vehicle air conditioning, and the action values used within each.
 * Every member is a public static final String and the constructor is private, so the class serves
 * only as a namespace. Several constants carry the same value, so a value by itself does not say
 * which constant it came from; the category decides.
 */
package com.letv.dispatcherlib.config;

public class Constant {

	// 公共命令
	public static final String CMD = "cmd";

	public static final String NORMAL = "normal";

	public static final String PLAY = "play";

	// control 类别属性
	public static final String APP = "app"; // 开启 app;
	/**
	 * APP_OPEN, RADIO_OPEN, LEMUSIC_OPEN and VEHICLE_OPEN all hold "open", so an equals test on
	 * "open" matches every one of them; code must check the category (such as APP or RADIO) first
	 * to learn which action is meant.
	 */
	public static final String APP_OPEN = "open";

	public static final String CALL = "call"; // 行为 ：电话
	public static final String TELEPHONE = "telephone";
	public static final String HOTEL = "hotel";
	public static final String TELEPHONE_SETTING = "telephone_setting";
	public static final String CONFIRM = "yes";
	public static final String HANGUP = "hangup";
	public static final String ANSWERCALL = "answercall";

	public static final String LENAV_DISTANCE = "distance";
	public static final String LENAV_FASTEST = "fastest";
	public static final String LENAV_MOST_ECONOMICAL = "cheapest";
	public static final String LENAV_SHORTEST = "shortest";
	public static final String LENAV_TIME = "time";
	public static final String LENAV_QUIT = "close_nav";// 关闭导航
	public static final String LENAV_STOP = "stop_nav"; // 停止导航
	public static final String LENAV_OPEN = "open_nav"; // 打开导航
	public static final String LENAV_START = "start_nav"; // 开始导航
	public static final String LENAV_ROUTE_HOME = "gohome"; // 导航回家
	public static final String LENAV_ROUTE_COMPANY = "gowork"; // 导航回公司
	// 公共命令
	public static final String NAVIGATE_INSTRUCTION = "navigate_instruction";
	public static final String VEHICLE_INSTRUCTION = "vehicle_instruction";
	public static final String ZOOM_IN = "zoom_in";
	public static final String ZOOM_OUT = "zoom_out";
	public static final String ROUTE = "route";
	public static final String ROUTE_WORK = "route_work";

	public static final String ROUTE_HOME = "route_home";

	public static final String NEARBY = "nearby";
	public static final String PLAY_ALBUM = "play_album";
	/**
	 * The value is mixed case and String.equals is case-sensitive, so "mdfaddr" would not match
	 * it.
	 */
	public static final String MODIFY = "mdfAddr";
	public static final String CLOSE_NAV_SOUND = "quit";

	public static final String OPEN_NAV_SOUND = "navigate";
	public static final String PREVIEW_WHOLE_COURSE = "preview_whole_course";

	public static final String RADIO = "radio";
	/**
	 * RADIO_CLOSE, LEMUSIC_CLOSE and VEHICLE_CLOSE share "close", and RADIO_NEXT and RADIO_PRE
	 * equal LEPAGECONTROL_NEXT and LEPAGECONTROL_PRE, so these too are told apart only by
	 * category.
	 */
	public static final String RADIO_CLOSE = "close";
	public static final String RADIO_AUTO_SEARCH = "auto_search";
	public static final String RADIO_NEXT = "next";
	public static final String RADIO_OPEN = "open";
	public static final String RADIO_PLAY_BY_CHANNEL = "tune";
	public static final String RADIO_PRE = "pre";
	public static final String RADIO_PLAY_CHANNEL_LIST = "tune_list";
	public static final String RADIO_SWITCH_MODULATION_SYSTEM = "switch";

	public static final String VEHICLE_AC_HEAT = "heat"; // 制热
	public static final String VEHICLE_AC_COLD = "cold"; // 制冷
	public static final String VEHICLE_AC_TEM_OPT_HIGHER = "higher";// 温度调高
	public static final String VEHICLE_AC_TEM_OPT_LOWER = "lower";// 温度调低
	public static final String VEHICLE_AC_MODE_AUTO = "auto";// 自动模式
	public static final String VEHICLE_AC_MODE_OUTLETAIR = "outletair";// 内循环
	public static final String VEHICLE_AC_MODE_INLETAIR = "inletair";// 外循环
	/**
	 * The wind capacity and direction values are Chinese words rather than ASCII keys, so they
	 * only match text holding these exact characters.
	 */
	public static final String VEHICLE_AC_WIND_CAPACITY_HIGHER = "增大"; // 增大风量
	public static final String VEHICLE_AC_WIND_CAPACITY_LOWER = "减少"; // 风量减少
	public static final String VEHICLE_AC_WIND_CAPACITY_MAX = "最大"; // 风量最大
	public static final String VEHICLE_AC_WIND_CAPACITY_MIN = "最小"; // 风量最小
	public static final String VEHICLE_AC_WIND_DIRECTION_UP = "上"; // 风向向上
	public static final String VEHICLE_AC_WIND_DIRECTION_DOWN = "下"; // 风向向下
	public static final String VEHICLE_AC_WIND_DIRECTION_LEVEL = "水平"; // 风向水平

	public static final String MAP = "map";
	public static final String SEARCH = "search";
	public static final String POI = "poi";

	public static final String ORIENTATION = "orientation";

	public static final String PERSON = "person";
	public static final String RECOMMEND = "recommend";
	public static final String MUSIC = "music";
	/**
	 * The three random actions use distinct values ("random", "control_random", "audio_random"),
	 * so unlike the shared open and close values they can be told apart without the category.
	 */
	public static final String LEMUSIC_PLAY_RANDOM = "random";
	public static final String LEMUSIC_PLAY_LOCAL = "local"; // 播放本地音乐
	public static final String LEMUSIC_PLAY_COLUMN = "play_column";// 根据栏目播放音乐
	public static final String LEAUDIO_PLAY_RANDOM = "audio_random"; // 播放随机音频
	public static final String LEMUSIC_CLOSE = "close";
	/**
	 * LEMUSIC_CONTINUE and LEMEDIACONTROL_GOON both hold "continue", so either name matches the
	 * same input.
	 */
	public static final String LEMUSIC_CONTINUE = "continue";
	public static final String LEMUSIC_NEXT = "next_song";
	public static final String LEMUSIC_OPEN = "open";
	public static final String LEMUSIC_PRE = "pre_song";
	public static final String LEQUERY_HOME = "query_home";
	public static final String LEQUERY_COMPANY = "query_company";
	public static final String LEMODIFYADDR_HOME = "mod_home";
	public static final String LEMODIFYADDR_COMPANY = "mod_company";

	/**
	 * LECMD_EXIT is "exit" while LEVOICE_EXIT is "exit_ass", so the two never match each other's
	 * input.
	 */
	public static final String LECMD_EXIT = "exit"; // 退出
	public static final String LECMD_CANCEL = "cancel"; // 取消

	public static final String SET = "set";
	public static final String LEHELP_HELP = "help";
	public static final String LEMEDIACONTROL_PAUSE = "pause";
	public static final String LEMEDIACONTROL_GOON = "continue";
	public static final String LEMEDIACONTROL_SINGLE = "single";
	public static final String LEMEDIACONTROL_ORDER = "list";
	public static final String LEMEDIACONTROL_RANDOM = "control_random";
	public static final String LEMEDIACONTROL_CYCLE = "cycle";
	public static final String LEMEDIACONTROL_START = "start";
	public static final String LEPAGECONTROL_NEXT = "next";
	public static final String LEPAGECONTROL_PRE = "pre";
	/**
	 * Each home and company action has its own value (home, gohome, route_home, query_home,
	 * mod_home, and company, gowork, route_work, query_company, mod_company), so a POI keyword
	 * never matches a navigate, query or modify action.
	 */
	public static final String LEPOI_HOME = "home";
	public static final String LEPOI_COMPANY = "company";
	public static final String LEVOICE_EXIT = "exit_ass";
	public static final String SELECT = "select";
	public static final String SETTING = "setting";
	public static final String SET_BACK_HOME = "back_home";
	public static final String INSTRUCTION = "instruction";

	// 公共命令 open表示开启车辆 close 表示关闭车辆
	public static final String VEHICLE_OPEN = "open";
	public static final String VEHICLE_CLOSE = "close";

	// 公共命令 车辆命令 VEHICLE
	public static final String VEHICLE_NAME_RADIO = "广播";
	public static final String VEHICLE_NAME_AC = "空调";

	// 公共命令 车辆设置空调
	public static final String VEHICLE_SET_AC = "set_ac";
	/**
	 * These values use a capital A in "outletAir" and "inletAir" and carry a set_ac_mode_ prefix,
	 * so they never equal the lowercase VEHICLE_AC_MODE_* values such as "outletair".
	 */
	public static final String VEHICLE_SET_AC_MODE_AUTO = "set_ac_mode_auto"; // 自动模式
	public static final String VEHICLE_SET_AC_MODE_OUTLETAIR = "set_ac_mode_outletAir"; // 内循环
	public static final String VEHICLE_SET_AC_MODE_INLETAIR = "set_ac_mode_inletAir"; // 外循环

	public static final String XIAMI_MUSIC = "XiaMi"; // 虾米音乐

	// 禁止实例化
	private Constant() {
	}

}
