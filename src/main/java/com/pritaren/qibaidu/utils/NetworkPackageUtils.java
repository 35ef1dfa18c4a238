/*
 * Builds the JSON request bodies the app posts, one static method per request. Each method fills a
 * fresh fastjson JSONObject, adds an argument under its key only when the argument is not null,
 * and returns the object's JSON text; if anything throws, the stack trace is printed and null is
 * returned. Empty strings are not null, so they are sent as keys with empty values. The car
 * builders differ: generCarInfoCheck always sends a fixed set of empty keys, and getCarTypeDate
 * takes integers and treats 0 as absent.
 */
package com.pritaren.qibaidu.utils;

import com.alibaba.fastjson.JSONObject;

public class NetworkPackageUtils {
    /**
     *  登录参数包装
     * @param mobile
     * @param password
     * @param equipcode
     * @return
     */
    public static String generateLogin(String mobile,String password,String equipcode ){
        // Stays null only when putting or serialising throws, so a null return means failure, not
        // an empty request.
        String result=null;
        JSONObject jsonmap=new JSONObject();
        try {
            // Example: generateLogin("a", null, "b") yields an object with mobile "a" and
            // equipcode "b" and no password key.
            if(mobile!=null){
                jsonmap.put("mobile",mobile);
            }

            if(password!=null){
                jsonmap.put("password",password);
            }

            if(equipcode!=null){
                jsonmap.put("equipcode",equipcode);
            }
            // With every argument null this is still a valid empty object, "{}", not null.
            result=jsonmap.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 收藏页面
     * @param userid
     * @param page
     * @return
     */

    public static String generateFavorites(String userid,String page){
        // page is sent as the string passed in, with no parsing or range check.
        String result =null;
        JSONObject jsonObject=new JSONObject();
        try {
            if(userid!=null){
                jsonObject.put("userid",userid);
            }
            if(page!=null){
                jsonObject.put("page",page);
            }
            result=jsonObject.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Sends userid, equipcode and version, each left out when null, in the same pattern as
     * generateLogin.
     */
    public static String generateHomeData(String userid,String equipcode,String version){
        String result =null;
        JSONObject jsonObject=new JSONObject();
        try {
            if(userid!=null){
                jsonObject.put("userid",userid);
            }
            if(equipcode!=null){
                jsonObject.put("equipcode",equipcode);
            }
            if(version!=null){
                jsonObject.put("version",version);
            }
            result=jsonObject.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取产品信息
     * @param userid
     * @param productcate
     * @param productname
     * @param compyname
     * @param promotionfee
     * @param isnew
     * @param page
     * @return
     */
    public static String generateProductList(String userid,String productcate,String productname,
                                             String compyname,String promotionfee,String isnew,String page){
        // Seven optional filters; any mix of them may be null, and only the non-null ones appear
        // in the output, so an all-null call yields "{}".
        String result =null;
        JSONObject jsonObject=new JSONObject();
        try {
            if(userid!=null){
                jsonObject.put("userid",userid);
            }
            if(productcate!=null){
                jsonObject.put("productcate",productcate);
            }

            if(productname!=null){
                jsonObject.put("productname",productname);
            }
            if(compyname!=null){
                jsonObject.put("compyname",compyname);
            }
            if(promotionfee!=null){
                jsonObject.put("promotionfee",promotionfee);
            }

            if(isnew!=null){
                jsonObject.put("isnew",isnew);
            }

            // page is a string here, unlike getCarTypeDate, where it is an int and 0 means absent.
            if(page!=null){
                jsonObject.put("page",page);
            }
            result=jsonObject.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取消息列表
     * @param userid
     * @param page
     * @return
     */
    public static String generateMsgList(String userid,String page){
        // Produces the same two keys, userid and page, as generateFavorites.
        String result =null;
        JSONObject jsonObject=new JSONObject();
        try {
            if(userid!=null){
                jsonObject.put("userid",userid);
            }
            if(page!=null){
                jsonObject.put("page",page);
            }

            result=jsonObject.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取活动列表
     * @param userid
     * @return
     */
    public static String generateActList(String userid){
        // Only userid; a null userid gives "{}".
        String result =null;
        JSONObject jsonObject=new JSONObject();
        try {
            if(userid!=null){
                jsonObject.put("userid",userid);
            }

            result=jsonObject.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 收藏是1-3级机构，只需要userid
     * @param userid
     * @return
     */
    public static String generateFav_03(String userid){
        // Gives the same output as generateActList and getZhanyeData: a single optional userid.
        String result =null;
        JSONObject jsonObject=new JSONObject();
        try {
            if(userid!=null){
                jsonObject.put("userid",userid);
            }

            result=jsonObject.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取生意吴系统公共数据
     * @param lastupdatetime
     * @return
     */
    public static String generateGetSysPubData(String lastupdatetime){
        // The timestamp is passed through as text, unformatted and unchecked.
        String result =null;
        JSONObject jsonObject=new JSONObject();
        try {
            if(lastupdatetime!=null){
                jsonObject.put("lastupdatetime",lastupdatetime);
            }

            result=jsonObject.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;


    }

    /**
     * 获取行业圈和生意吴的post 里的内容
     * @param userid
     * @param page
     * @param type
     * @return
     */
    public static String getIndustryOrBusines(String userid,String page,String type ){
        // type is sent as given; this method does not limit which values callers use.
        String result =null;
        JSONObject jsonObject=new JSONObject();
        try {
            if(userid!=null){
                jsonObject.put("userid",userid);
            }
            if(page!=null){
                jsonObject.put("page",page);
            }
            if(type!=null){
                jsonObject.put("type",type);
            }
            result=jsonObject.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 收藏
     * @param userid
     * @param option
     * @param prodkey
     * @return
     */
    public static String generateAddFavorite(String userid,String option,String prodkey){
        // option is passed through unchanged; no allowed values are checked here.
        String result =null;
        JSONObject jsonObject=new JSONObject();
        try {
            if(userid!=null){
                jsonObject.put("userid",userid);
            }

            if(option!=null){
                jsonObject.put("option",option);
            }

            if(prodkey!=null){
                jsonObject.put("prodkey",prodkey);
            }

            result=jsonObject.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 快速搜索附加详情列表
     * @param userid
     * @param productcate
     * @param productname
     * @param compyname
     * @param promotionfee
     * @param page
     * @return
     */
    public static String generateSearchList(String userid,String productcate,String productname,String compyname,String promotionfee,String page){
        // Same keys as generateProductList except isnew, which this body never carries.
        String result =null;
        JSONObject jsonObject=new JSONObject();
        try {
            if(userid!=null){
                jsonObject.put("userid",userid);
            }
            if(productcate!=null){
                jsonObject.put("productcate",productcate);
            }
            if(productname!=null){
                jsonObject.put("productname",productname);
            }

            if(compyname!=null){
                jsonObject.put("compyname",compyname);
            }

            if(promotionfee!=null){
                jsonObject.put("promotionfee",promotionfee);
            }

            if(page!=null){
                jsonObject.put("page",page);
            }

            result=jsonObject.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取业务数据
     * @param userid
     * @return
     */
    public static String getZhanyeData(String userid){
        // A single optional userid key, the same shape as generateActList.
        String result =null;
        JSONObject jsonObject=new JSONObject();
        try {
            if(userid!=null){
                jsonObject.put("userid",userid);
            }

            result=jsonObject.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取产品的收藏状态
     * @param userid
     * @param prodkey
     * @return
     */
    public static String generateFavSaveStatus(String userid,String prodkey){
        // Pairs userid with prodkey; either may be left out when null.
        String result =null;
        JSONObject jsonObject=new JSONObject();
        try {
            if(userid!=null){
                jsonObject.put("userid",userid);
            }
            if(prodkey!=null){
                jsonObject.put("prodkey",prodkey);
            }

            result=jsonObject.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取支付接口订单参数的post 内容
     * @param userid
     * @param name
     * @param prdprice
     * @param ordernumber
     * @param prodkey
     * @return
     */
    public static String generatePayPost(String userid,String name,String prdprice,String ordernumber, String prodkey){
        // Keys are put in a different order from the parameters, which does not matter for a JSON
        // object; prdprice stays a string and is not turned into a number.
        String result =null;
        JSONObject jsonObject=new JSONObject();
        try {
            if(userid!=null){
                jsonObject.put("userid",userid);
            }

            if(prodkey!=null){
                jsonObject.put("prodkey",prodkey);
            }

            if(name!=null){
                jsonObject.put("name",name);
            }

            if(prdprice!=null){
                jsonObject.put("prdprice",prdprice);
            }

            if(ordernumber!=null){
                jsonObject.put("ordernumber",ordernumber);
            }

            result=jsonObject.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取消息详情
     * @param userid
     * @param msgid
     * @return
     */

    public static String getMsg_02(String userid,String msgid){
        // Pairs userid with msgid, each omitted when null.
        String result =null;
        JSONObject jsonObject=new JSONObject();
        try {
            if(userid!=null){
                jsonObject.put("userid",userid);
            }

            if(msgid!=null){
                jsonObject.put("msgid",msgid);
            }

            result=jsonObject.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 是否有新的消息
     * @param userid
     * @return
     */
    public static String getMsg_03(String userid){
        // Only userid is sent; a null userid yields "{}".
        String result =null;
        JSONObject jsonObject=new JSONObject();
        try {
            if(userid!=null){
                jsonObject.put("userid",userid);
            }


            result=jsonObject.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 首页获取某一条的附加详情
     * @param userid
     * @param inforid
     * @return
     */
    public static String generateSkill(String userid,String inforid){
        // userid and inforid; generateRead produces the same keys.
        String result =null;
        JSONObject jsonObject=new JSONObject();
        try {
            if(userid!=null){
                jsonObject.put("userid",userid);
            }

            if(inforid!=null){
                jsonObject.put("inforid",inforid);
            }


            result=jsonObject.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 知识窗全览文章民于文章
     * @param userid
     * @param inforid
     * @return
     */
    public static String generateRead(String userid,String inforid){
        // Same output shape as generateSkill.
        String result =null;
        JSONObject jsonObject=new JSONObject();
        try {
            if(userid!=null){
                jsonObject.put("userid",userid);
            }

            if(inforid!=null){
                jsonObject.put("inforid",inforid);
            }


            result=jsonObject.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * 业务自动完成组包
     * @param userid
     * @param keyword
     * @return
     */
    public static String generateAutoList(String userid,String keyword){
        // keyword is sent as typed, an empty string included, since only null is filtered.
        String result =null;
        JSONObject jsonObject=new JSONObject();
        try {
            if(userid!=null){
                jsonObject.put("userid",userid);
            }

            if(keyword!=null){
                jsonObject.put("keyword",keyword);
            }


            result=jsonObject.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 得到市针信息使用
     * @param cityupdatetime
     * @return
     */
    public static String generateArea(String cityupdatetime){
        // Only cityupdatetime, left out when null.
        String result =null;
        JSONObject jsonObject=new JSONObject();
        try {
            if(cityupdatetime!=null){
                jsonObject.put("cityupdatetime",cityupdatetime);
            }



            result=jsonObject.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     *  获取已存在的车辆的车辆信息
     * @param userid
     * @param licenseNo 车牌号
     * @param citycode  城市编码
     * @param provinceCode 省代码
     * @return
     */
    public static String generCarInfoCheck(String userid,String licenseNo,String citycode,String provinceCode){
        // Only the first four keys depend on arguments, and the citycode parameter goes out under
        // the key cityCode.
        String result =null;
        JSONObject jsonObject=new JSONObject();
        try {
            if(userid!=null){
                jsonObject.put("userid",userid);
            }

            if(licenseNo!=null){
                jsonObject.put("licenseNo",licenseNo);
            }

            if(citycode!=null){
                jsonObject.put("cityCode",citycode);
            }

            if(provinceCode!=null){
                jsonObject.put("provinceCode",provinceCode);
            }

            // The remaining vehicle keys are put with empty-string values whatever the arguments,
            // so the output always carries them, empty.
            jsonObject.put("frameNo","");
            jsonObject.put("engineNo","");
            jsonObject.put("modelCode","");
            jsonObject.put("firstRegisterDate","");
            jsonObject.put("isTrans","");
            jsonObject.put("transDate","");
            jsonObject.put("modelCode","");
            jsonObject.put("brandCode","");
            jsonObject.put("standardName","");
            jsonObject.put("familyName","");
            jsonObject.put("brandName","");
            jsonObject.put("parentVehName","");
            jsonObject.put("gearboxType","");
            jsonObject.put("seat","");
            jsonObject.put("engineDesc","");
            jsonObject.put("newCarPrice","");
            jsonObject.put("purchasePriceTax","");
            jsonObject.put("price","");


            result=jsonObject.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取汽车型号的组包
     * @param userid        用户id
     * @param brandName    名字
     * @param page
     * @param pageCount
     * @return
     */
    public static String getCarTypeDate(String userid,String brandName,int page,int pageCount){
        // page and pageCount are ints, so 0 stands for absent: a page of 0 can never be sent.
        // Nonzero values, negative ones included, go out as JSON numbers, not strings.
        String result =null;
        JSONObject jsonObject=new JSONObject();
        try {
            if(userid!=null){
                jsonObject.put("userid",userid);
            }

            if(brandName!=null){
                jsonObject.put("brandName",brandName);
            }

            if(page!=0){
                jsonObject.put("page",page);
            }

            if(pageCount!=0){
                jsonObject.put("pageCount",pageCount);
            }



            result=jsonObject.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 得到汽车支付链接的参数
     * @param userid
     * @param bizID
     * @param flowid
     * @return
     */
    public static String getCarPayLinkParams(String userid,String bizID,String flowid){
        // Three optional keys: userid, bizID and flowid.
        String result =null;
        JSONObject jsonObject=new JSONObject();
        try {
            if(userid!=null){
                jsonObject.put("userid",userid);
            }

            if(bizID!=null){
                jsonObject.put("bizID",bizID);
            }

            if(flowid!=null){
                jsonObject.put("flowid",flowid);
            }

            result=jsonObject.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取保单信息的组包
     * @param userid
     * @param orderID
     * @param billtype
     * @return
     */
    public static String getOrderParam(String userid,String orderID,String billtype){
        // userid, orderID and billtype, each omitted when null.
        String result =null;
        JSONObject jsonObject=new JSONObject();
        try {
            if(userid!=null){
                jsonObject.put("userid",userid);
            }
            if(orderID!=null){
                jsonObject.put("orderID",orderID);
            }
            if(billtype!=null){
                jsonObject.put("billtype",billtype);
            }

            result=jsonObject.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 添加车辆的参数
     * @param userid                       用户id
     * @param cityCode                     城市编码
     * @param provinceCode                 省份代码
     * @param licenseNo                    车牌号
     * @param frameNo                      车架号
     * @param engineNo                     发动机编码
     * @param modelCode                    车型编号
     * @param firstRegisterDate            注册日期
     * @param isTrans                      有无过户
     * @param transDate                    过户日期
     * @param responseNo                   标准保单号
     * @param standardName                 标准车型名字
     * @param familyName                   家族车型
     * @param brandName                    车辆品牌名字
     * @param parentVehName                车系名字
     * @param gearboxType                  变速箱类型
     * @param seat                         座位数
     * @param engineDesc                   车型排量
     * @param newCarPrice                  新车购置价
     * @param purchasePriceTax             实际车辆价格
     * @param price                        当前车辆价格
     * @return
     */
    public static String generCarInfoCheck2(String userid,
                                            String cityCode,
                                            String provinceCode,
                                            String licenseNo,
                                            String frameNo,
                                            String engineNo,
                                            String modelCode,
                                            String firstRegisterDate,
                                            String isTrans,
                                            String transDate,
                                            String responseNo,
                                            String standardName,
                                            String familyName,
                                            String brandName,
                                            String parentVehName,
                                            String gearboxType,
                                            String seat,
                                            String engineDesc,
                                            String newCarPrice,
                                            String purchasePriceTax,
                                            String price

                                            ){
        // Builds the full vehicle record from the parameters, each key omitted when its argument
        // is null, except for the two cases below.
        String result =null;
        JSONObject jsonObject=new JSONObject();
        try {
            if(userid!=null){
                jsonObject.put("userid",userid);
            }
            if(cityCode!=null){
                jsonObject.put("cityCode",cityCode);
            }
            if(provinceCode!=null){
                jsonObject.put("provinceCode",provinceCode);
            }
            if(licenseNo!=null){
                jsonObject.put("licenseNo",licenseNo);
            }
            if(frameNo!=null){
                jsonObject.put("frameNo",frameNo);
            }
            if(engineNo!=null){
                jsonObject.put("engineNo",engineNo);
            }
            if(modelCode!=null){
                // modelCode is also written as brandCode, so both keys carry the same value, and
                // both are missing when modelCode is null.
                jsonObject.put("modelCode",modelCode);
                jsonObject.put("brandCode",modelCode);
            }
            if(firstRegisterDate!=null){
                jsonObject.put("firstRegisterDate",firstRegisterDate);
            }
            if(isTrans!=null){
                jsonObject.put("isTrans",isTrans);
            }
            if(transDate!=null){
                jsonObject.put("transDate",transDate);
            }
            // responseNo has no null test and is always put, unlike every other argument of this
            // method.
            jsonObject.put("responseNo",responseNo);
            if(standardName!=null){
                jsonObject.put("standardName",standardName);
            }
            if(familyName!=null){
                jsonObject.put("familyName",familyName);
            }
            if(brandName!=null){
                jsonObject.put("brandName",brandName);
            }
            if(parentVehName!=null){
                jsonObject.put("parentVehName",parentVehName);
            }
            if(gearboxType!=null){
                jsonObject.put("gearboxType",gearboxType);
            }
            if(seat!=null){
                jsonObject.put("seat",seat);
            }
            if(engineDesc!=null){
                jsonObject.put("engineDesc",engineDesc);
            }
            if(newCarPrice!=null){
                jsonObject.put("newCarPrice",newCarPrice);
            }
            if(purchasePriceTax!=null){
                jsonObject.put("purchasePriceTax",purchasePriceTax);
            }
            if(price!=null){
                jsonObject.put("price",price);
            }

            // Example: with only userid "u" and modelCode "m" non-null, the object holds userid
            // "u", modelCode "m", brandCode "m" and the responseNo entry; no other key is put.
            result=jsonObject.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
