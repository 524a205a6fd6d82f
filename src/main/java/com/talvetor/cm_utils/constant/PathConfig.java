/*
 * Holds shared constants: short module keys, route path strings for screens, fragments and one
 * service, storage locations under external storage, a fixed coordinate pair, opaque lookup ids
 * and action names. Nothing here changes at run time, and the storage paths are built once when
 * the class is first loaded. Code elsewhere reads these fields directly, so a string here and the
 * string it is matched against must stay identical, character for character.
 */
package com.talvetor.cm_utils.constant;

import android.os.Environment;

import java.io.File;

/**
 * 作用:管理模块下的所以界面
 */
public class PathConfig {


    /**
     * Plain module keys with no slashes, unlike the route paths below, and unrelated in spelling
     * to the route group segments.
     */
    public static final String MODULE_SYS = "systemBase";//系统模块
    public static final String MODULE_SYS_C = "systemConfig";
    public static final String MODULE_PATROL = "patrol";//巡逻模块
    public static final String MODULE_PRISON = "prison";//监狱模块
    public static final String MODULE_VISITOR = "visitor";//探视模块
    public static final String MODULE_DISTINGUISH = "distinguish";//辨识
    public static final String MODULE_OA = "officeAutomation";//办公自动化
    public static final String MODULE_SAFETY = "safety";//安保
    public static final String MODULE_PARTY = "party";//党群
    public static final String MODULE_CHECK = "check";//考勤
    public static final String MODULE_CALL = "call";//通讯


    //通用界面配置
    public static final String PATH_MODULE_CAMERA_CROPIMG = "/modulecamera/activity/cropimg";//图片裁剪

    //主界面配置
    public static final String PATH_MODULE_MAIN_LOGIN = "/modulemain/activity/login";//登录
    public static final String PATH_MODULE_MAIN_IDENTITY = "/modulemain/activityidentity";//身份证
    /**
     * Most route strings here have three segments, /group/kind/name, where kind is activity,
     * fragment or service.
     */
    public static final String PATH_MODULE_MAIN_NFC = "/modulemain/activity/nfc";//NFC测试
    public static final String PATH_MODULE_MAIN_HOME = "/modulemain/activity/main";//主页
    public static final String PATH_MODULE_MAIN_PLAN = "/modulemain/activity/planMap";//地图

    public static final String PATH_MODULE_MAIN_MESSAGE_LIST = "/modulemain/activity/messageLis";//消息列表
    public static final String PATH_MODULE_MAIN_MESSAGE_DETAIL = "/modulemain/activity/messageDetail";//消息详情

    //巡逻模块
    public static final String PATH_MODULE_PATROL_HOME = "/modulepatrol/activity/home";//巡逻界面变更,可以在这个界面切换三个功能,点位,巡逻,采集
    public static final String PATH_MODULE_PATROL_POINT = "/modulepatrol/activity/point";//点位界面,先签到选择班次然后到达业务点进行业务
    public static final String PATH_MODULE_PATROL_REGISTER = "/modulepatrol/activity/register";//考勤签到(拥挤)
    public static final String PATH_MODULE_PATROL_PLAN = "/modulepatrol/activity/plan";//巡逻计划(任务)
    public static final String PATH_MODULE_PATROL_PLAN_DETAIL = "/modulepatrol/activity/planDetail";//巡逻计划(任务)详情
    public static final String PATH_MODULE_PATROL_RECORD = "/modulepatrol/activity/record";//巡逻记录(查询)
    public static final String PATH_MODULE_PATROL_RECORD_DETAIL = "/modulepatrol/activity/recordDetail";//巡逻记录(查询)详情
    public static final String PATH_MODULE_PATROL_SAVE = "/modulepatrol/activity/save";//特殊情况保存到本地,等待需要的时候下载

    //OA    办公自动化
    public static final String PATH_MODULE_OA_HOME = "/moduleoa/activity/oaHome";//公告通知主页
    public static final String PATH_MODULE_OA_NOTIFY_LIST = "/moduleoa/activity/notifyList";//公告通知列表
    public static final String PATH_MODULE_OA_NOTIFY_DETIAL = "/moduleoa/activity/notifyDetail";//公告通知详情

    //党群模块
    public static final String PATH_MODULE_PARTY_HOME = "/modulelearn/activity/partyHome";//党群模块主页
    /**
     * Every party route uses the modulelearn group segment, which differs from the PARTY prefix in
     * the constant names; copy the string, not the name, when adding a sibling route.
     */
    public static final String PATH_MODULE_PARTY_PARTY_MEMBER_ACTIVITY = "/modulelearn/activity/partyMemberActivity";//党员活动列表
    public static final String PATH_MODULE_PARTY_PARTY_MEMBER_ACTIVITY_DETAIL = "/modulelearn/activity/partyMemberActivityDetail";//党员活动详情

    public static final String PATH_MODULE_PARTY_PARTY_NOTE = "/modulelearn/activity/partyNote";//党员笔记列表
    public static final String PATH_MODULE_PARTY_PARTY_NOTE_DETAIL = "/modulelearn/activity/partyNoteDetail";//党员笔记详情

    public static final String PATH_MODULE_PARTY_PARTY_MEMBER_INFO = "/modulelearn/activity/partyMemberInfo";//党员信息
    public static final String PATH_MODULE_PARTY_PARTY_MEMBER_INFO_DETAIL = "/modulelearn/activity/partyMemberInfoDetail";//党员信息详情

    public static final String PATH_MODULE_PARTY_MEETING_MANAGE = "/modulelearn/activity/meetingManage";//会议管理
    public static final String PATH_MODULE_PARTY_MEETING_DETAIL = "/modulelearn/activity/meetingDetail";//会议管理详情


    //    考勤模块
    public static final String PATH_MODULE_CHECK_HOME = "/modulecheck/activity/checkHome";//考勤首页
    public static final String PATH_MODULE_CHECK_FLOW_TRANSACT = "/modulecheck/activity/flowTransact";//流程审批
    public static final String PATH_MODULE_CHECK_RECORD = "/modulecheck/activity/checkRecord";//考勤记录
    public static final String PATH_MODULE_CHECK_RECORD_DETAIL = "/modulecheck/activity/recordDetail";//考勤记录详情

    public static final String PATH_MODULE_CHECK_ADD_PERSON = "/modulecheck/activity/addPerson";//考勤主功能

    public static final String PATH_MODULE_CHECK_ADD_CAR = "/modulecheck/activity/addCar";//考勤车辆
    public static final String PATH_MODULE_CHECK_CAR_LIB = "/modulecheck/activity/carLib";//考勤车辆库
    public static final String PATH_MODULE_CHECK_CAR_DETAIL = "/modulecheck/activity/carDetail";//考勤车辆库详情

    public static final String PATH_MODULE_CHECK_PERSON_DETAIL = "/modulecheck/activity/personDetail";//考勤人员/详情

    /**
     * The final segment register also appears in PATH_MODULE_PATROL_REGISTER; only the group
     * segment tells these two routes apart.
     */
    public static final String PATH_MODULE_CHECK_REGISTER = "/modulecheck/activity/register";//考勤登记
    public static final String PATH_MODULE_CHECK_EXAMINE = "/modulecheck/activity/examine";//考勤审核
    public static final String PATH_MODULE_CHECK_PERSON_LIB = "/modulecheck/activity/personLib";//罪犯库
    public static final String PATH_MODULE_CHECK_INTO_RECORD = "/modulecheck/activity/intoRecord";//模块考勤扫描

    //    组件化fragment
    public static final String PATH_MODULE_CHECK_FRAGMENT_CONDITION = "/modulecheck/fragment/condition";//条件选择


    //配置
    public static final String PROJECT_NAME = "YjReseau";//项目名称
    /**
     * Not a compile-time constant: it is evaluated once at class load from the external storage
     * root. It ends with a separator, so a file name can be appended directly, e.g. CATCH_PATH +
     * "a.jpg" gives <root>/YjReseau/cache/a.jpg.
     */
    public static final String CATCH_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + PROJECT_NAME + File.separator + "cache" + File.separator;//缓存文
    /**
     * Unlike CATCH_PATH and VIDEO_PATH, this directory path has no trailing separator, so
     * File.separator has to be added before a child name.
     */
    public static final String PROJECT_CATCH_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + PROJECT_NAME;//项目文
    /**
     * Also fixed at class load and ending in a separator; IDENTITY_FILE below is built on it.
     */
    public static final String VIDEO_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + PROJECT_NAME + File.separator + "videoCache" + File.separator;//自制模拟视频,用于人脸识别等功能
    /**
     * Resolves to <root>/YjReseau/videoCache/identity.txt, so changing VIDEO_PATH moves this file
     * too.
     */
    public static final String IDENTITY_FILE = VIDEO_PATH + "identity.txt";//身份证信息结果放置文件(为了方便查看)

    /**
     * Decimal degrees; LO and LA together make one fixed point.
     */
    public static final double LO = 109.926934;//东经
    public static final double LA = 40.574501;//北纬

    /**
     * Opaque identifier strings; treat each as a whole value, since nothing in this class builds
     * or splits them.
     */
    public static final String DIC_AREA_ID = "81583ade-5466-49aa-b7b6-c643c131ea34";//数据字典城市ID
    public static final String DIC_COMPANY_TYPE_ID = "612415f3-0ebb-4bc2-b713-e9fb1acc7f76";//数据字典单位类型ID
    public static final String DIC_RISK_ID = "77128e8e-3e09-45b5-a48e-7a50d1b7cc32";//数据字典风险等级ID
    public static final String APP_VERSION_ID = "cc0ef7f0-de0e-4e29-8428-534ab9f2494d";//APP版本ID
    public static final String NOTICE_TYPE_ID = "94d1691f-65e6-4c82-8537-98c4a318b09e";
    public static final String LAW_TYPE_ID = "fcc6ebf0-5d0b-43f9-a89e-e3283941f25a";
    public static final String DIC_TRADE_ID = "b97630ab-45b7-45bc-a624-507d4df952ff";//数据字典行业ID
    public static final String DIC_TRADE_ID_1 = "b97630ab-45b7-45bc-a624-507d4df952ff";//数据字典行业ID

    /**
     * Stored as text, so it compares equal only to a string, never to an int.
     */
    public static final String CITY_CODE_DEFAULT = "229";//默认城市区划码

    /**
     * Like the other literal constants here, this value is inlined at compile time into code that
     * reads it, so a change takes effect only after that code is recompiled.
     */
    public static final String SECRET = "CMXX_TOKEN_INFOS";

    public static final int PATROL_SECTOR_INDEX = 3;
    /**
     * Four opaque user type ids, one per kind of user named in the trailing comments; compare them
     * by exact string equality.
     */
    public static final String USER_TYPE_N = "bc405346-8714-4ded-89ac-9cc4d755f66a";//普通安保人员
    public static final String USER_TYPE_LEADER = "b01dac8e-c516-4974-b513-f1352ca40202";//领导用户
    public static final String USER_TYPE_P = "e483f019-d971-49ac-b5fa-3314220da703";//企业授权维修人员用户
    public static final String USER_TYPE_X = "25affe67-134c-4a32-ba41-64b0cfedc782";//企业授权安保人员用户


    //底层碎片化
    public static final String PATH_MODULEMAIN_SPLASH = "/modulemain/activity/splash";//闪屏
    /**
     * Same string as PATH_MODULE_MAIN_HOME, so both constants name one destination.
     */
    public static final String PATH_MODULEMAIN_MAIN = "/modulemain/activity/main";//主页面
    public static final String PATH_MODULEMAIN_GUIDE = "/modulemain/activity/guide";//引导页
    public static final String PATH_MODULEMAIN_LIST = "/modulemain/activity/list";//表单页
    /**
     * Fragment routes use fragment as the middle segment, which separates them from the activity
     * routes in the same modulemain group.
     */
    public static final String PATH_MODULEMAIN_FRAGMENT_MAIN = "/modulemain/fragment/main";//首页
    public static final String PATH_MODULEMAIN_FRAGMENT_CHAT = "/modulemain/fragment/chat";//聊天
    public static final String PATH_MODULEMAIN_FRAGMENT_USER = "/modulemain/fragment/user";//用户

    public static final String PATH_MODULECHAT_CHAT = "/modulechat/activity/chat";//聊天
    public static final String PATH_MODULEMEDIA_FILEPICKER = "/modulemedia/activity/filepicker";//文件管理器
    public static final String PATH_MODULEMEDIA_CAMERA = "/modulemedia/activity/camera";//相机
    public static final String PATH_MODULEMEDIA_DEMO = "/modulemedia/activity/demo";//Demo

    /**
     * Despite the MODULEMAIN prefix, this route sits in the modulemedia group, next to the media
     * activities above.
     */
    public static final String PATH_MODULEMAIN_FRAGMENT_FUNC = "/modulemedia/fragment/func";//输入栏
    public static final String PATH_MODULE_ZXING_SCAN = "/modulezxing/activity/scan";//二维码扫描


    //工具箱模块

    public static final String PATH_MODULE_TOOLS_HOME = "/modulesupertools/activity/toolsHome";//工具模块首页
    /**
     * These two routes use the modulesupertools group, while the tool routes below use
     * moduletools; take the group from the neighbouring string when adding one.
     */
    public static final String PATH_MODULE_TOOLS_PERSON = "/modulesupertools/activity/person";//工具人员信息

    public static final String PATH_MODULE_TOOLS_POST_BUJU = "/moduletools/activity/postBuju";//岗位布局
    public static final String PATH_MODULE_TOOLS_FIELD = "/moduletools/activity/fieldBerthMap";//岗位与视频关联(当前选择的监狱)
    public static final String PATH_MODULE_TOOLS_PRISON_LAYOUT = "/moduletools/activity/prisonLayout";//监狱监区布局
    public static final String PATH_MODULE_TOOLS_BERTH_FLOOR = "/moduletools/activity/berthFloor";//床位与楼层信息的关联
    public static final String PATH_MODULE_TOOLS_INSPECTION = "/moduletools/activity/inspection";//巡检地图


    /**
     * The route string ends in deviceRecord, and the detail route below ends in
     * deviceRecordDetail, whatever the constant names say.
     */
    public static final String PATH_MODULE_TOOLS_INSPECTION_RECORD = "/moduletools/activity/deviceRecord";//巡检记录, 设备点/检查点
    public static final String PATH_MODULE_TOOLS_DEVICE_DETAIL = "/moduletools/activity/deviceRecordDetail";//巡检记录详情
    public static final String PATH_MODULE_TOOLS_INSPECTION_INFO = "/moduletools/activity/deviceInfo";//巡检设备信息

    public static final String PATH_MODULE_TOOLS_CRIMINAL_INFO = "/moduletools/activity/criminalInfo";//罪犯信息
    public static final String PATH_MODULE_TOOLS_STATION = "/moduletools/activity/stationMap";//岗位地图(监狱处警用)

    //定位功能
    public static final String PATH_MODULELOCATION_MAP = "/modulelocation/activity/map";//地图
    /**
     * The only route here whose kind segment is service rather than activity or fragment.
     */
    public static final String PATH_MODULELOCATION_SERVICE_LOCATION = "/modulelocation/service/location";//地图定位

    /**
     * These action strings share one dotted prefix; only the last part tells the start, stop,
     * upload and message actions apart.
     */
    public static final String ACTION_START_LOCATION = "com.talvetor.realtimelocation.start_listener";
    public static final String ACTION_STOP_LOCATION = "com.talvetor.realtimelocation.stop_listener";
    public static final String ACTION_IS_UPLOAD_LOCATION = "com.talvetor.realtimelocation.is.upload";
    public static final String ACTION_LOCATION_MESSAGE = "com.talvetor.realtimelocation.MESSAGE_RECEIVED_ACTION";
    public static final String ACTION_PUNCH_TIME_MESSAGE = "com.talvetor.realtimelocation.MESSAGE_PUNCH_ACTION";
    /**
     * Uses a different dotted prefix from the location actions above.
     */
    public static final String ACTION_SYSTEM_MESSAGE = "com.talvetor.hs.message";


    public static final String PATH_MODULE_CMUTILS_PHOTO_SHOW = "/modulecmutils/activity/photo";//图片显示
    /**
     * Ends in condition like PATH_MODULE_CHECK_FRAGMENT_CONDITION, but it is an activity route in
     * the modulecmutils group, so the two are distinct strings.
     */
    public static final String PATH_MODULE_CMUTILS_CONDITION = "/modulecmutils/activity/condition";//条件选择


}
