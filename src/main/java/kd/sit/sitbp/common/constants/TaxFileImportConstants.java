/*
 * Parameter keys and values for the tax file import interface: the channel a request came through
 * and the action it asks for.
 */
package kd.sit.sitbp.common.constants;

/**
 * 税务档案导入接口参数常量
 *
 */
public interface TaxFileImportConstants {

    /**
     * 交互方式：集成服务点
     */
    String KEY_ACTIONWAY = "ITCFILE_ACTIONWAY";

    /**
     * Values read under KEY_ACTIONWAY; "-1" marks any channel outside the three listed.
     */
    String ACTIONWAY_PAGE = "0";            //列表页面/二开页面
    String ACTIONWAY_SWCIMPORT = "1";       //薪福通导入
    String ACTIONWAY_SITIMPORT = "2";       //个人所得税导入
    String ACTIONWAY_OTHER = "-1";          //其他渠道

    /**
     * 行为代码
     */
    String KEY_ACTION = "action";

    /**
     * Values read under KEY_ACTION; code "9" stands apart from the import steps 1 to 3 and only
     * checks permission.
     */
    String ACTION_VALIDATE = "1";               //导入校验
    String ACTION_SAVE = "2";                   //导入保存
    String ACTION_VALIDATEANDSAVE = "3";        //导入校验并保存
    String ACTION_VALIDATEPERM = "9";           //校验权限
}
