/*
 * Turns JSON reply bodies from the ad server into MenuResponse objects that carry MenuItem2 lists,
 * a single detail item or MenuGroup lists. Most parse methods take the same path: test the body
 * with StringUtils.isValid, strip line feeds when AdUtils.getOsSdkVersion reports "7", copy code,
 * msg, tid and reqid, fill lists only when the code is "100", then replace code and message when a
 * needed section came out empty. parseMenuList, parseAdList and parsePushConfig also write the tid
 * and DownloadRegistry's user fields into the "jzad_30_userLogin" shared preferences. The report
 * methods copy only code and msg, and parseAddress reads a reverse-geocoding reply instead.
 */
package com.jalmetix.ads;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns server reply bodies into MenuResponse objects. Every public method is static and returns a
 * non-null MenuResponse instead of throwing JSONException, or UnsupportedEncodingException where it
 * URL-decodes. Locally set codes are 201001 when the body fails StringUtils.isValid, 101001 when
 * parsing or decoding fails, and 101002, 101003, 200 or 300 when an expected section is empty.
 * These overwrite the code the server sent.
 */
public final class AdResponseParser
{
  private String tag = "GetDataUtil";
  private AdUtils prefsHelper;

  public AdResponseParser()
  {
    this.prefsHelper = new AdUtils();
  }

  /**
   * Builds an ad's detail page from one reply: recommend apps from p_recom, a concern list from
   * p_concern, comments from p_comment and the detail item from the object under p. adItem lends
   * only its menu id, which every built item takes. Sections are read only when code is exactly
   * "100". For any other code nothing is attached, so the checks at the end decide the final code.
   * If a new MenuResponse holds no detail item, that code is 101003, whatever the server sent.
   */
  public static MenuResponse getAdDetail(Context context, MenuItem2 adItem, String body)
  {
    String str1;
    try
    {
      str1 = "----getADDetail jsonStr---->" + URLDecoder.decode(body, EncodingConfig.getInstance().charset);
      SdkManager.getInstance().getClass();
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException1)
    {
      localUnsupportedEncodingException1.printStackTrace();
    }
    MenuResponse response = new MenuResponse();
    // code is a local copy of the server code. When the body has no code it stays "", so the "100"
    // test below fails and no section is parsed, although msg, tid and reqid are still copied onto
    // the response.
    String code = "";
    ArrayList items = new ArrayList();
    // Only a body that StringUtils.isValid accepts reaches the JSON parser; any other body skips
    // to the else branch, and the reply carries just 201001 and its message.
    if (StringUtils.isValid(body))
    {
      try
      {
        // Line breaks are stripped from the body when the reported version is "7"
        if (AdUtils.getOsSdkVersion(context).equals("7"))
          body = body.replaceAll("\n", "");
        // new JSONObject throws JSONException for text that is not a single JSON object, for
        // instance a bare array or an HTML page, and the first catch turns that into 101001.
        JSONObject root = new JSONObject(body);
        if (!root.isNull("code"))
        {
          // On Android, getString coerces non-string values to text, so {"code":100} and
          // {"code":"100"} both leave "100" here and both pass the test below.
          code = root.getString("code");
          response.setCode(code);
        }
        if (!root.isNull("msg"))
          response.setMsg(root.getString("msg"));
        if (!root.isNull("tid"))
          response.setTid(root.getString("tid"));
        if (!root.isNull("reqid"))
          response.setReqId(root.getString("reqid"));
        SdkManager.getInstance().getClass();
        // The code must equal "100" exactly; a code such as "0100" or "100 " with a trailing space
        // fails equals, and no section is read.
        if (code.equals("100"))
        {
          if (!root.isNull("p_recom"))
          {
            // getJSONArray throws JSONException when p_recom holds an object or a string, and the
            // reply turns into 101001. The code, msg, tid and reqid set above stay on the
            // response, but the code and message are overwritten.
            JSONArray itemArray = root.getJSONArray("p_recom");
            int m = itemArray.length();
            for (int i = 0; i < m; i++)
            {
              MenuItem2 item = new MenuItem2();
              // getJSONObject(i) throws when an entry is not an object, such as a bare string
              // inside the array. One malformed entry therefore fails the whole reply instead of
              // being skipped.
              JSONObject itemJson = itemArray.getJSONObject(i);
              // Every item inherits the response tid and the menu id of the item passed in.
              // adItem must be non-null whenever any of these arrays is non-empty, or a
              // NullPointerException escapes both catches.
              item.setTid(response.getTid());
              item.setMenuId(adItem.getMenuId());
              // Each field is copied only when its key is present and not JSON null. {"adid":null}
              // and a missing adid are treated alike, and both leave the item's field as MenuItem2
              // created it.
              if (!itemJson.isNull("adid"))
                item.setAdId(itemJson.getString("adid"));
              if (!itemJson.isNull("admodtime"))
                item.setAdModTime(itemJson.getString("admodtime"));
              if (!itemJson.isNull("appicon"))
                item.setAppIcon(itemJson.getString("appicon"));
              if (!itemJson.isNull("appname"))
              {
                String appName = itemJson.getString("appname");
                // Only text that StringUtils.isUsable accepts is URL-decoded. URLDecoder turns '+'
                // into a space and %XX escapes into bytes read in EncodingConfig's charset, so
                // with an ASCII-compatible charset "Top+App%21" becomes "Top App!". Text that
                // fails isUsable is stored as received.
                if (StringUtils.isUsable(appName))
                  appName = URLDecoder.decode(appName, EncodingConfig.getInstance().charset);
                item.setAppName(appName);
              }
              if (!itemJson.isNull("appversion"))
                item.setAppVersion(itemJson.getString("appversion"));
              if (!itemJson.isNull("apppackagename"))
                item.setAppPackageName(itemJson.getString("apppackagename"));
              if (!itemJson.isNull("appcode"))
              {
                // appcode is read twice, first as text for the isUsable test and then as a long.
                // Android's getLong parses numeric strings, so "37" gives 37. Usable non-numeric
                // text such as "v2" throws JSONException and fails the whole reply with 101001.
                // Text that fails isUsable stores 0.
                if (StringUtils.isUsable(itemJson.getString("appcode")))
                  item.setAppCode(itemJson.getLong("appcode"));
                else
                  item.setAppCode(0L);
              }
              if (!itemJson.isNull("applink"))
                item.setAppLink(itemJson.getString("applink"));
              if (!itemJson.isNull("appsize"))
                item.setAppSize(itemJson.getString("appsize"));
              if (!itemJson.isNull("appstar"))
                item.setAppStar(itemJson.getString("appstar"));
              if (!itemJson.isNull("appdownloadnum"))
                item.setAppDownloadNum(itemJson.getString("appdownloadnum"));
              if (!itemJson.isNull("sharenum"))
                item.setShareNum(itemJson.getString("sharenum"));
              if (!itemJson.isNull("comnum"))
                item.setCommentNum(itemJson.getString("comnum"));
              if (!itemJson.isNull("favnum"))
                item.setFavoriteNum(itemJson.getString("favnum"));
              if (!itemJson.isNull("p_recomid"))
                item.setRecomId(itemJson.getString("p_recomid"));
              if (!itemJson.isNull("keyid"))
                item.setKeyId(itemJson.getString("keyid"));
              // Items from this method always carry list type "0", whereas parseMenuList and
              // parseAdList use the list type their caller passes.
              item.setListType("0");
              items.add(item);
            }
            // An exception on any entry jumps to a catch before this line, so the response never
            // holds a half-built recommend list.
            response.setRecommendApps(items);
          }
          if (!root.isNull("p_concern"))
          {
            // items is replaced with a new list so that the concern entries do not land in the
            // list already attached as recommend apps.
            items = new ArrayList();
            JSONArray itemArray = root.getJSONArray("p_concern");
            int i = itemArray.length();
            for (int k = 0; k < i; k++)
            {
              MenuItem2 item = new MenuItem2();
              JSONObject itemJson = itemArray.getJSONObject(k);
              // Concern items are filled field by field exactly like recommend items, including
              // the response tid, adItem's menu id and list type "0"; only the target list
              // differs.
              item.setTid(response.getTid());
              item.setMenuId(adItem.getMenuId());
              if (!itemJson.isNull("adid"))
                item.setAdId(itemJson.getString("adid"));
              if (!itemJson.isNull("admodtime"))
                item.setAdModTime(itemJson.getString("admodtime"));
              if (!itemJson.isNull("appicon"))
                item.setAppIcon(itemJson.getString("appicon"));
              if (!itemJson.isNull("appname"))
              {
                // As with recommend items, the concern app name is decoded only when usable. An
                // empty or unusable name is stored as the raw text.
                String appName = itemJson.getString("appname");
                if (StringUtils.isUsable(appName))
                  appName = URLDecoder.decode(appName, EncodingConfig.getInstance().charset);
                item.setAppName(appName);
              }
              if (!itemJson.isNull("appversion"))
                item.setAppVersion(itemJson.getString("appversion"));
              if (!itemJson.isNull("apppackagename"))
                item.setAppPackageName(itemJson.getString("apppackagename"));
              if (!itemJson.isNull("appcode"))
              {
                if (StringUtils.isUsable(itemJson.getString("appcode")))
                  item.setAppCode(itemJson.getLong("appcode"));
                else
                  item.setAppCode(0L);
              }
              if (!itemJson.isNull("applink"))
                item.setAppLink(itemJson.getString("applink"));
              if (!itemJson.isNull("appsize"))
                item.setAppSize(itemJson.getString("appsize"));
              if (!itemJson.isNull("appstar"))
                item.setAppStar(itemJson.getString("appstar"));
              if (!itemJson.isNull("appdownloadnum"))
                item.setAppDownloadNum(itemJson.getString("appdownloadnum"));
              if (!itemJson.isNull("sharenum"))
                item.setShareNum(itemJson.getString("sharenum"));
              if (!itemJson.isNull("comnum"))
                item.setCommentNum(itemJson.getString("comnum"));
              if (!itemJson.isNull("favnum"))
                item.setFavoriteNum(itemJson.getString("favnum"));
              if (!itemJson.isNull("p_recomid"))
                item.setRecomId(itemJson.getString("p_recomid"));
              if (!itemJson.isNull("keyid"))
                item.setKeyId(itemJson.getString("keyid"));
              item.setListType("0");
              items.add(item);
            }
            response.setConcernList(items);
          }
          if (!root.isNull("p_comment"))
          {
            items = new ArrayList();
            JSONArray itemArray = root.getJSONArray("p_comment");
            int i = itemArray.length();
            for (int n = 0; n < i; n++)
            {
              MenuItem2 item = new MenuItem2();
              JSONObject itemJson = itemArray.getJSONObject(n);
              // Comment entries take tid and menu id but no list type and no ad fields. name and
              // content are URL-decoded, while time, star and isshow are stored as sent.
              item.setTid(response.getTid());
              item.setMenuId(adItem.getMenuId());
              if (!itemJson.isNull("name"))
              {
                String name = itemJson.getString("name");
                if (StringUtils.isUsable(name))
                  name = URLDecoder.decode(name, EncodingConfig.getInstance().charset);
                item.setCommenterName(name);
              }
              if (!itemJson.isNull("time"))
                item.setCommentTime(itemJson.getString("time"));
              if (!itemJson.isNull("star"))
                item.setCommentStar(itemJson.getString("star"));
              if (!itemJson.isNull("isshow"))
                item.setIsShow(itemJson.getString("isshow"));
              if (!itemJson.isNull("content"))
              {
                String content = itemJson.getString("content");
                if (StringUtils.isUsable(content))
                  content = URLDecoder.decode(content, EncodingConfig.getInstance().charset);
                item.setCommentContent(content);
              }
              items.add(item);
            }
            response.setCommentList(items);
          }
          if (!root.isNull("p"))
          {
            // The cast requires p to be a JSON object. An array or a string under p fails with
            // ClassCastException, which neither catch here handles, so it leaves this method.
            JSONObject detailJson = (JSONObject)root.get("p");
            // detailJson + "" is the object's JSON text, such as "{}" for an empty object.
            // StringUtils.isValid on that text decides whether a detail item is built at all.
            if (StringUtils.isValid(detailJson + ""))
            {
              MenuItem2 detailItem = new MenuItem2();
              detailItem.setTid(response.getTid());
              detailItem.setMenuId(adItem.getMenuId());
              if (!detailJson.isNull("adid"))
                detailItem.setAdId(detailJson.getString("adid"));
              if (!detailJson.isNull("admodtime"))
                detailItem.setAdModTime(detailJson.getString("admodtime"));
              if (!detailJson.isNull("appicon"))
                detailItem.setAppIcon(detailJson.getString("appicon"));
              if (!detailJson.isNull("appname"))
              {
                String appName = detailJson.getString("appname");
                if (StringUtils.isUsable(appName))
                  appName = URLDecoder.decode(appName, EncodingConfig.getInstance().charset);
                detailItem.setAppName(appName);
              }
              if (!detailJson.isNull("appversion"))
                detailItem.setAppVersion(detailJson.getString("appversion"));
              if (!detailJson.isNull("apppackagename"))
                detailItem.setAppPackageName(detailJson.getString("apppackagename"));
              if (!detailJson.isNull("appcode"))
              {
                if (StringUtils.isUsable(detailJson.getString("appcode")))
                  detailItem.setAppCode(detailJson.getLong("appcode"));
                else
                  detailItem.setAppCode(0L);
              }
              if (!detailJson.isNull("applink"))
                detailItem.setAppLink(detailJson.getString("applink"));
              if (!detailJson.isNull("appsize"))
                detailItem.setAppSize(detailJson.getString("appsize"));
              if (!detailJson.isNull("appstar"))
                detailItem.setAppStar(detailJson.getString("appstar"));
              if (!detailJson.isNull("appdownloadnum"))
                detailItem.setAppDownloadNum(detailJson.getString("appdownloadnum"));
              if (!detailJson.isNull("sharenum"))
                detailItem.setShareNum(detailJson.getString("sharenum"));
              if (!detailJson.isNull("comnum"))
                detailItem.setCommentNum(detailJson.getString("comnum"));
              if (!detailJson.isNull("favnum"))
                detailItem.setFavoriteNum(detailJson.getString("favnum"));
              if (!detailJson.isNull("p_recomid"))
                detailItem.setRecomId(detailJson.getString("p_recomid"));
              if (!detailJson.isNull("keyid"))
                detailItem.setKeyId(detailJson.getString("keyid"));
              detailItem.setListType("0");
              // Beyond the list fields, the detail item also takes content, imageurl, appdevelop
              // and appshare. content and appshare are URL-decoded; imageurl and appdevelop are
              // kept raw.
              if (!detailJson.isNull("content"))
              {
                String content = detailJson.getString("content");
                if (StringUtils.isUsable(content))
                  content = URLDecoder.decode(content, EncodingConfig.getInstance().charset);
                detailItem.setContent(content);
              }
              if (!detailJson.isNull("imageurl"))
                detailItem.setImageUrl(detailJson.getString("imageurl"));
              if (!detailJson.isNull("appdevelop"))
                detailItem.setAppDevelop(detailJson.getString("appdevelop"));
              if (!detailJson.isNull("appshare"))
              {
                String appShare = detailJson.getString("appshare");
                if (StringUtils.isUsable(appShare))
                  appShare = URLDecoder.decode(appShare, EncodingConfig.getInstance().charset);
                detailItem.setAppShare(appShare);
              }
              // The detail item is attached only when it was built. When p is missing or fails the
              // check above, the response keeps its initial detail item, and the check below can
              // set 101003.
              response.setDetailItem(detailItem);
            }
          }
        }
        // This tests the recommend list, so a missing or empty p_recom gives code 200 whatever the
        // concern and comment lists hold.
        if ((response.getRecommendApps() == null) || (response.getRecommendApps().size() == 0))
        {
          SdkManager.getInstance().getClass();
          response.setCode("200");
          response.setMsg("无详情推荐位数据记录");
        }
        // This test runs after the recommend-list test and overwrites it. A reply lacking both
        // ends with 101003 and its message, while one with a detail item but no recommend apps
        // ends with 200.
        if (response.getDetailItem() == null)
        {
          SdkManager.getInstance().getClass();
          response.setCode("101003");
          response.setMsg("无详情数据记录");
        }
      }
      catch (JSONException localJSONException)
      {
        // The response keeps what was set before the failure, such as msg, tid, reqid and any list
        // already attached. Only code and msg are replaced, with 101001 and this method's message.
        localJSONException.printStackTrace();
        SdkManager.getInstance().getClass();
        response.setCode("101001");
        response.setMsg("广告详情数据-读取失败");
      }
      catch (UnsupportedEncodingException localUnsupportedEncodingException2)
      {
        // This catch is reached from a URL-decode inside the try when the charset name held by
        // EncodingConfig is not one the platform supports. The result is the same 101001 as a JSON
        // failure.
        localUnsupportedEncodingException2.printStackTrace();
        SdkManager.getInstance().getClass();
        response.setCode("101001");
        response.setMsg("广告详情数据-读取失败");
      }
    }
    else
    {
      SdkManager.getInstance().getClass();
      response.setCode("201001");
      response.setMsg("获取广告详情数据失败，网络连接不稳定或服务器未启动。");
    }
    return response;
  }

  /**
   * Reads the server's answer to a submitted comment. A parsed reply keeps the server's code and
   * msg exactly, with no "100" test and no emptiness check. Only a JSON failure (101001) or a body
   * failing StringUtils.isValid (201001) sets a local code. The Context is used only for the OS
   * version check before parsing.
   */
  public static MenuResponse reportCommentAd(Context paramContext, String paramString)
  {
    SdkManager.getInstance().getClass();
    MenuResponse localAdResponse = new MenuResponse();
    if (StringUtils.isValid(paramString))
    {
      try
      {
        // replaceAll reads "\n" as a regular expression that matches line feeds only, so carriage
        // returns from "\r\n" endings stay in the body. Line feeds inside string values are
        // removed as well, which joins a multi-line msg into one line.
        if (AdUtils.getOsSdkVersion(paramContext).equals("7"))
          paramString = paramString.replaceAll("\n", "");
        JSONObject localJSONObject = new JSONObject(paramString);
        if (!localJSONObject.isNull("code"))
          localAdResponse.setCode(localJSONObject.getString("code"));
        if (!localJSONObject.isNull("msg"))
          localAdResponse.setMsg(localJSONObject.getString("msg"));
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        SdkManager.getInstance().getClass();
        localAdResponse.setCode("101001");
        localAdResponse.setMsg("提交评论数据-读取失败");
      }
    }
    else
    {
      SdkManager.getInstance().getClass();
      localAdResponse.setCode("201001");
      localAdResponse.setMsg("提交广告评论数据失败，网络连接不稳定或服务器未启动。");
    }
    return localAdResponse;
  }

  /**
   * Builds one MenuItem2 holding latitude and longitude. When the reply's status is "ok", the item
   * also gets the province, city, district and formatted address of the first result typed
   * sublocality and political. The code is preset to "100", and only a JSON failure (101001) or a
   * body failing StringUtils.isValid (201001) changes it. A reply with status "ZERO_RESULTS"
   * therefore still returns 100, with an item holding coordinates only.
   */
  public static MenuResponse parseAddress(Context context, String body, double latitude, double longitude)
  {
    SdkManager.getInstance().getClass();
    MenuResponse response = new MenuResponse();
    SdkManager.getInstance().getClass();
    response.setCode("100");
    response.setMsg("成功");
    // This first item is attached only if parsing reaches the end of the try. For a body failing
    // isValid or a JSON failure, no detail item is set, even though latitude and longitude were
    // given.
    MenuItem2 item = new MenuItem2();
    item.setLatitude(latitude);
    item.setLongitude(longitude);
    if (StringUtils.isValid(body))
    {
      try
      {
        if (AdUtils.getOsSdkVersion(context).equals("7"))
          body = body.replaceAll("\n", "");
        JSONObject root = new JSONObject(body);
        String status;
        // status falls back to "" when absent, so a body without status is treated like any status
        // other than "ok", and its results are never read.
        if (!root.isNull("status"))
          status = root.getString("status");
        else
          status = "";
        // equalsIgnoreCase accepts "ok" and "OK" alike. results must also be present and not null;
        // otherwise the loop is skipped and the pre-built item is returned.
        if (status.equalsIgnoreCase("ok") && !root.isNull("results"))
        {
          JSONArray results = root.getJSONArray("results");
          String secondType = "";
          int i = results.length();
          String firstType = "";
          for (int k = 0; k < i; k++)
          {
            // A new item is made on every pass and given the same latitude and longitude. For
            // example, with two results and neither a sublocality, the returned item is the one
            // made on the second pass, with coordinates but no address.
            item = new MenuItem2();
            item.setLatitude(latitude);
            item.setLongitude(longitude);
            // getJSONObject(k) throws JSONException when a result is not an object. That turns the
            // whole reply into 101001, even after an earlier result was examined.
            JSONObject result = results.getJSONObject(k);
            if (!result.isNull("types"))
            {
              JSONArray resultTypes = result.getJSONArray("types");
              // firstType and secondType carry over between results and are replaced only by a
              // types array of exactly two entries. A result whose types has one or three entries
              // is judged by the previous result's pair. A non-string entry fails the String cast with
              // ClassCastException, which the catch below does not handle.
              if ((resultTypes != null) && (resultTypes.length() == 2))
              {
                firstType = (String)resultTypes.get(0);
                secondType = (String)resultTypes.get(1);
              }
            }
            // A result matches when its two types are sublocality and political in either order,
            // ignoring case. Other results fall through to the next pass.
            if (((firstType.equalsIgnoreCase("sublocality")) && (secondType.equalsIgnoreCase("political"))) || ((firstType.equalsIgnoreCase("political")) && (secondType.equalsIgnoreCase("sublocality"))))
            {
              if (!result.isNull("address_components"))
              {
                // Inside the matched result, the component loop reuses firstType and secondType,
                // so afterwards they hold the last two-entry component pair rather than the
                // result's pair. The break after the address ends the outer loop before they are
                // read again.
                JSONArray components = result.getJSONArray("address_components");
                if (components != null)
                {
                  int j = components.length();
                  for (int n = 0; n < j; n++)
                  {
                    JSONObject component = components.getJSONObject(n);
                    if ((component != null) && (!component.isNull("types")))
                    {
                      JSONArray componentTypes = component.getJSONArray("types");
                      // A component whose types array does not have exactly two entries keeps the
                      // previous pair. The first such component is therefore judged by the
                      // result's own sublocality/political pair. For example, a first component
                      // typed only ["postal_code"] that has a short_name is stored as the
                      // district.
                      if (componentTypes.length() == 2)
                      {
                        firstType = (String)componentTypes.get(0);
                        secondType = (String)componentTypes.get(1);
                      }
                      // The three kinds are exclusive per component and are tested in the order
                      // province, city, district. If two components of the same kind appear, the
                      // later short_name overwrites the earlier one. long_name is not read
                      // anywhere.
                      if (((firstType.equalsIgnoreCase("administrative_area_level_1")) && (secondType.equalsIgnoreCase("political"))) || ((firstType.equalsIgnoreCase("political")) && (secondType.equalsIgnoreCase("administrative_area_level_1"))))
                      {
                        if ((component != null) && (!component.isNull("short_name")))
                          item.setProvince(component.getString("short_name"));
                      }
                      else if (((firstType.equalsIgnoreCase("locality")) && (secondType.equalsIgnoreCase("political"))) || ((firstType.equalsIgnoreCase("political")) && (secondType.equalsIgnoreCase("locality"))))
                      {
                        if ((component != null) && (!component.isNull("short_name")))
                          item.setCity(component.getString("short_name"));
                      }
                      else if ((((firstType.equalsIgnoreCase("sublocality")) && (secondType.equalsIgnoreCase("political"))) || ((firstType.equalsIgnoreCase("political")) && (secondType.equalsIgnoreCase("sublocality")))) && (component != null) && (!component.isNull("short_name")))
                      {
                        item.setDistrict(component.getString("short_name"));
                      }
                    }
                  }
                }
              }
              // formatted_address is taken from the matched result itself, not from a component,
              // and is stored without decoding.
              if (!result.isNull("formatted_address"))
                item.setAddress(result.getString("formatted_address"));
              // The break stops at the first matching result, so later results cannot change the
              // item, even if they also match.
              break;
            }
          }
        }
        // The item attached here is the one built before the loop when no result was read, the
        // matched item after a break, or the item from the last pass when no result matched.
        response.setDetailItem(item);
        if (response.getDetailItem() == null)
        {
          SdkManager.getInstance().getClass();
          response.setCode("101003");
          response.setMsg("无数据记录");
        }
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        SdkManager.getInstance().getClass();
        response.setCode("101001");
        response.setMsg("获取横幅banner列表数据-读取失败");
      }
    }
    else
    {
      SdkManager.getInstance().getClass();
      response.setCode("201001");
      response.setMsg("获取横幅banner列表数据失败，网络连接不稳定或服务器未启动。");
    }
    return response;
  }

  /**
   * Parses the home reply. It stores hints and the tid in shared preferences, then, for code
   * "100", builds a flat menu list from p_menu with its p_submenu children, recommend banners and
   * apps from p_recom groups, and the ad list from p. paramString1 is the body, and paramString2
   * is the list type copied onto every recommend and ad item. The final checks run 200, 300,
   * 101003, 101002 in that order, each overwriting the last. A reply with menus, ads and recommend
   * apps but no banners therefore ends as 300.
   */
  public static MenuResponse parseMenuList(Context paramContext, String paramString1, String paramString2)
  {
    String str1;
    try
    {
      str1 = "----getMenuList jsonStr---->" + URLDecoder.decode(paramString1, EncodingConfig.getInstance().charset);
      SdkManager.getInstance().getClass();
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException1)
    {
      localUnsupportedEncodingException1.printStackTrace();
    }
    MenuResponse localAdResponse = new MenuResponse();
    // localArrayList2 collects ad items and localArrayList1 collects menu items. They are tested
    // by size at the end, so the 101003 and 101002 checks work even when a section was never
    // attached.
    ArrayList localArrayList2 = new ArrayList();
    ArrayList localArrayList1 = new ArrayList();
    Object localObject2 = new ArrayList();
    if (StringUtils.isValid(paramString1))
    {
      try
      {
        if (AdUtils.getOsSdkVersion(paramContext).equals("7"))
          paramString1 = paramString1.replaceAll("\n", "");
        JSONObject localJSONObject1 = new JSONObject(paramString1);
        String str2;
        // str2 becomes "" when code is absent. That fails the "100" test, so such a reply only
        // updates preferences and ends as 101002.
        if (!localJSONObject1.isNull("code"))
        {
          str2 = localJSONObject1.getString("code");
          localAdResponse.setCode(str2);
        }
        else
        {
          str2 = "";
        }
        if (!localJSONObject1.isNull("msg"))
          localAdResponse.setMsg(localJSONObject1.getString("msg"));
        if (!localJSONObject1.isNull("datasize"))
          localAdResponse.setDataSize(localJSONObject1.getString("datasize"));
        if (!localJSONObject1.isNull("pagesize"))
          localAdResponse.setPageSize(localJSONObject1.getString("pagesize"));
        SdkManager.getInstance().getClass();
        // Preferences are edited on every parsed reply, before the code is tested, so even a
        // failing code rewrites the stored hints. Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences.Editor localEditor = paramContext.getSharedPreferences("jzad_30_userLogin", 0).edit();
        // When a tid is present, it is stored together with DownloadRegistry's userName, m,
        // channelId and appId, as those static fields read at this moment. Without a tid, none of
        // these five keys is touched. parseAdList writes the same keys, but only when no usable
        // tid is stored yet.
        if (!localJSONObject1.isNull("tid"))
        {
          localAdResponse.setTid(localJSONObject1.getString("tid"));
          SdkManager.getInstance().getClass();
          localEditor.putString("tid", localJSONObject1.getString("tid"));
          SdkManager.getInstance().getClass();
          localEditor.putString("username", DownloadRegistry.userName);
          SdkManager.getInstance().getClass();
          localEditor.putString("m", DownloadRegistry.m);
          SdkManager.getInstance().getClass();
          localEditor.putString("channelid", DownloadRegistry.channelId);
          SdkManager.getInstance().getClass();
          localEditor.putString("appid", DownloadRegistry.appId);
        }
        if (!localJSONObject1.isNull("reqid"))
          localAdResponse.setReqId(localJSONObject1.getString("reqid"));

        // Each hint defaults to "" and is still written below. A reply without sugghint therefore
        // clears a hint stored by an earlier reply instead of leaving it in place.
        String localObject3 = "";
        if (!localJSONObject1.isNull("sugghint"))
        {
          localObject3 = localJSONObject1.getString("sugghint");
          if (StringUtils.isUsable(localObject3))
            localObject3 = URLDecoder.decode(localObject3, EncodingConfig.getInstance().charset);
        }
        // splash_time is kept as text and URL-decoded like the hints. When it is absent, "2000" is
        // stored, so an earlier value is replaced rather than kept.
        String localObject4 = "2000";
        if (!localJSONObject1.isNull("splash_time"))
        {
          localObject4 = localJSONObject1.getString("splash_time");
          if (StringUtils.isUsable(localObject4))
            localObject4 = URLDecoder.decode(localObject4, EncodingConfig.getInstance().charset);
        }
        String str5 = "";
        if (!localJSONObject1.isNull("linkhint"))
        {
          str5 = localJSONObject1.getString("linkhint");
          if (StringUtils.isUsable(str5))
            str5 = URLDecoder.decode(str5, EncodingConfig.getInstance().charset);
        }
        String str6 = "";
        if (!localJSONObject1.isNull("remark"))
        {
          str6 = localJSONObject1.getString("remark");
          if (StringUtils.isUsable(str6))
            str6 = URLDecoder.decode(str6, EncodingConfig.getInstance().charset);
        }
        String str7 = "";
        if (!localJSONObject1.isNull("comment_button_text"))
        {
          str7 = localJSONObject1.getString("comment_button_text");
          if (StringUtils.isUsable(str7))
            str7 = URLDecoder.decode(str7, EncodingConfig.getInstance().charset);
        }
        // splash is stored raw under the key splash_url, without the URL-decoding the hints
        // receive.
        String str8 = "";
        if (!localJSONObject1.isNull("splash"))
          str8 = localJSONObject1.getString("splash");
        SdkManager.getInstance().getClass();
        localEditor.putString("feedback_sugghint", localObject3);
        SdkManager.getInstance().getClass();
        localEditor.putString("splash_time", localObject4);
        SdkManager.getInstance().getClass();
        localEditor.putString("feedback_linkhint", str5);
        SdkManager.getInstance().getClass();
        localEditor.putString("feedback_remark", str6);
        SdkManager.getInstance().getClass();
        localEditor.putString("comment_button_text", str7);
        SdkManager.getInstance().getClass();
        localEditor.putString("splash_url", str8);
        // commit writes all edits synchronously, including the tid block above. Because it runs
        // before any section is parsed, the stored values remain even if a later section throws
        // and the reply ends as 101001.
        localEditor.commit();

        SdkManager.getInstance().getClass();
        // Only a code of exactly "100" reads menus, recommend groups and ads. For any other code
        // both local lists stay empty, and the final code is always 101002, whatever the server
        // sent.
        if (str2.equals("100"))
        {
          if (!localJSONObject1.isNull("p_menu"))
          {
            JSONArray localJSONArray2 = localJSONObject1.getJSONArray("p_menu");
            int n = localJSONArray2.length();
            for (int m = 0; m < n; m++)
            {
              MenuItem2 localAdItem6 = new MenuItem2();
              JSONObject localJSONObject5 = localJSONArray2.getJSONObject(m);
              // Top-level menu entries take the response tid, their own id, both icons, a type
              // from type_new and a URL-decoded name. parentId "0" marks them as roots, and
              // sortIndex is their position m in p_menu.
              localAdItem6.setTid(localAdResponse.getTid());
              if (!localJSONObject5.isNull("id"))
                localAdItem6.setMenuId(localJSONObject5.getString("id"));
              if (!localJSONObject5.isNull("icon"))
                localAdItem6.setMenuIcon(localJSONObject5.getString("icon"));
              if (!localJSONObject5.isNull("icon_down"))
                localAdItem6.setMenuIconDown(localJSONObject5.getString("icon_down"));
              if (!localJSONObject5.isNull("type_new"))
                localAdItem6.setMenuType(localJSONObject5.getString("type_new"));
              if (!localJSONObject5.isNull("name"))
              {
                String localObject5 = localJSONObject5.getString("name");
                if (StringUtils.isUsable(localObject5))
                  localObject5 = URLDecoder.decode(localObject5, EncodingConfig.getInstance().charset);
                localAdItem6.setMenuName(localObject5);
              }
              localAdItem6.setParentId("0");
              localAdItem6.setSortIndex(m);
              // The parent is added before its children, so the flat list reads: parent, its
              // submenus, then the next parent.
              localArrayList1.add(localAdItem6);
              if (!localJSONObject5.isNull("p_submenu"))
              {
                JSONArray localJSONArray4 = localJSONObject5.getJSONArray("p_submenu");
                int j1 = localJSONArray4.length();
                for (int k1 = 0; k1 < j1; k1++)
                {
                  MenuItem2 localAdItem10 = new MenuItem2();
                  JSONObject localJSONObject9 = localJSONArray4.getJSONObject(k1);
                  localAdItem10.setTid(localAdResponse.getTid());
                  if (!localJSONObject9.isNull("id"))
                    localAdItem10.setMenuId(localJSONObject9.getString("id"));
                  if (!localJSONObject9.isNull("icon"))
                    localAdItem10.setMenuIcon(localJSONObject9.getString("icon"));
                  if (!localJSONObject9.isNull("icon_down"))
                    localAdItem10.setMenuIconDown(localJSONObject9.getString("icon_down"));
                  if (!localJSONObject9.isNull("name"))
                  {
                    String localObject9 = localJSONObject9.getString("name");
                    if (StringUtils.isUsable(localObject9))
                      localObject9 = URLDecoder.decode(localObject9, EncodingConfig.getInstance().charset);
                    localAdItem10.setMenuName(localObject9);
                  }
                  if (!localJSONObject9.isNull("type_new"))
                    localAdItem10.setMenuType(localJSONObject9.getString("type_new"));
                  // A child's parentId is its parent's menu id as read above. A parent without an
                  // id gives its children whatever getMenuId returns for an unset id.
                  localAdItem10.setParentId(localAdItem6.getMenuId());
                  // sortIndex m + k1 adds the parent's position to the child's, so values repeat
                  // across the list. For example, the parent at m = 1 gets 1 and its three
                  // children get 1, 2 and 3, while the next parent at m = 2 also gets 2.
                  localAdItem10.setSortIndex(m + k1);
                  localArrayList1.add(localAdItem10);
                }
              }
            }
          }
          // Under code "100" the menu list is attached even when p_menu is missing, as an empty
          // list. The final 101002 check tests the local list and still catches that case.
          localAdResponse.setMenuList(localArrayList1);
          if (!localJSONObject1.isNull("p_recom"))
          {
            JSONArray localJSONArray3 = localJSONObject1.getJSONArray("p_recom");
            int i1 = localJSONArray3.length();
            for (int j = 0; j < i1; j++)
            {
              // Group-level image, type, time and count default to "" and are copied onto every
              // item of that group's p_recom_content, so all items of one group share them.
              String str9 = "";
              String str10 = "";
              String str11 = "";
              String str12 = "";
              ArrayList localArrayList4 = new ArrayList();
              JSONObject localJSONObject6 = localJSONArray3.getJSONObject(j);
              if (!localJSONObject6.isNull("p_recom_img"))
                str10 = localJSONObject6.getString("p_recom_img");
              if (!localJSONObject6.isNull("p_recom_type"))
                str9 = localJSONObject6.getString("p_recom_type");
              if (!localJSONObject6.isNull("p_recom_time"))
                str12 = localJSONObject6.getString("p_recom_time");
              if (!localJSONObject6.isNull("p_recom_nums"))
                str11 = localJSONObject6.getString("p_recom_nums");
              // A group without p_recom_content adds nothing, even if it names a type.
              if (!localJSONObject6.isNull("p_recom_content"))
              {
                JSONArray localJSONArray5 = localJSONObject6.getJSONArray("p_recom_content");
                int k = localJSONArray5.length();
                for (int i2 = 0; i2 < k; i2++)
                {
                  MenuItem2 localAdItem11 = new MenuItem2();
                  JSONObject localJSONObject10 = localJSONArray5.getJSONObject(i2);
                  // Recommend items get the response tid but no menu id, unlike the detail-page
                  // items in getAdDetail, which take it from the ad passed in.
                  localAdItem11.setTid(localAdResponse.getTid());
                  localAdItem11.setRecomImage(str10);
                  localAdItem11.setRecomTime(str12);
                  localAdItem11.setRecomNums(str11);
                  if (!localJSONObject10.isNull("adclicktype"))
                    localAdItem11.setAdClickType(localJSONObject10.getString("adclicktype"));
                  if (!localJSONObject10.isNull("adid"))
                    localAdItem11.setAdId(localJSONObject10.getString("adid"));
                  if (!localJSONObject10.isNull("admodtime"))
                    localAdItem11.setAdModTime(localJSONObject10.getString("admodtime"));
                  if (!localJSONObject10.isNull("appicon"))
                    localAdItem11.setAppIcon(localJSONObject10.getString("appicon"));
                  if (!localJSONObject10.isNull("appname"))
                  {
                    String localObject10 = localJSONObject10.getString("appname");
                    if (StringUtils.isUsable(localObject10))
                      localObject10 = URLDecoder.decode(localObject10, EncodingConfig.getInstance().charset);
                    localAdItem11.setAppName(localObject10);
                  }
                  if (!localJSONObject10.isNull("appversion"))
                    localAdItem11.setAppVersion(localJSONObject10.getString("appversion"));
                  if (!localJSONObject10.isNull("apppackagename"))
                    localAdItem11.setAppPackageName(localJSONObject10.getString("apppackagename"));
                  if (!localJSONObject10.isNull("appcode"))
                  {
                    if (StringUtils.isUsable(localJSONObject10.getString("appcode")))
                      localAdItem11.setAppCode(localJSONObject10.getLong("appcode"));
                    else
                      localAdItem11.setAppCode(0L);
                  }
                  if (!localJSONObject10.isNull("applink"))
                    localAdItem11.setAppLink(localJSONObject10.getString("applink"));
                  if (!localJSONObject10.isNull("appsize"))
                    localAdItem11.setAppSize(localJSONObject10.getString("appsize"));
                  if (!localJSONObject10.isNull("appstar"))
                    localAdItem11.setAppStar(localJSONObject10.getString("appstar"));
                  if (!localJSONObject10.isNull("appdownloadnum"))
                    localAdItem11.setAppDownloadNum(localJSONObject10.getString("appdownloadnum"));
                  if (!localJSONObject10.isNull("sharenum"))
                    localAdItem11.setShareNum(localJSONObject10.getString("sharenum"));
                  if (!localJSONObject10.isNull("comnum"))
                    localAdItem11.setCommentNum(localJSONObject10.getString("comnum"));
                  if (!localJSONObject10.isNull("favnum"))
                    localAdItem11.setFavoriteNum(localJSONObject10.getString("favnum"));
                  if (!localJSONObject10.isNull("p_recomid"))
                    localAdItem11.setRecomId(localJSONObject10.getString("p_recomid"));
                  if (!localJSONObject10.isNull("keyid"))
                    localAdItem11.setKeyId(localJSONObject10.getString("keyid"));
                  // The caller's list type goes on every recommend item, whereas getAdDetail and
                  // the search parsers use "0".
                  localAdItem11.setListType(paramString2);
                  localArrayList4.add(localAdItem11);
                }
                SdkManager.getInstance().getClass();
                // Each group builds a fresh list that replaces any earlier list of the same type,
                // so of two "recom_app" groups only the later survives. Groups of any other type
                // are parsed and then dropped.
                if (str9.equals("recom_banner"))
                {
                  localAdResponse.setRecommendBanners(localArrayList4);
                }
                else
                {
                  SdkManager.getInstance().getClass();
                  if (str9.equals("recom_app"))
                    localAdResponse.setRecommendApps(localArrayList4);
                }
              }
            }
          }
          if (!localJSONObject1.isNull("p"))
          {
            // Here p must be an array, unlike getAdDetail, where p is one object. An object under
            // p makes getJSONArray throw, and the reply becomes 101001.
            JSONArray localJSONArray1 = localJSONObject1.getJSONArray("p");
            int k = localJSONArray1.length();
            for (int i = 0; i < k; i++)
            {
              MenuItem2 localAdItem7 = new MenuItem2();
              JSONObject localJSONObject7 = localJSONArray1.getJSONObject(i);
              localAdItem7.setTid(localAdResponse.getTid());
              String localObject6;
              // score and slogan are URL-decoded when usable, like appname. localObject6 is only a
              // scratch variable reused for all three fields.
              if (!localJSONObject7.isNull("score"))
              {
                localObject6 = localJSONObject7.getString("score");
                if (StringUtils.isUsable(localObject6))
                  localObject6 = URLDecoder.decode(localObject6, EncodingConfig.getInstance().charset);
                localAdItem7.setScore(localObject6);
              }
              if (!localJSONObject7.isNull("slogan"))
              {
                localObject6 = localJSONObject7.getString("slogan");
                if (StringUtils.isUsable(localObject6))
                  localObject6 = URLDecoder.decode(localObject6, EncodingConfig.getInstance().charset);
                localAdItem7.setSlogan(localObject6);
              }
              if (!localJSONObject7.isNull("adid"))
                localAdItem7.setAdId(localJSONObject7.getString("adid"));
              if (!localJSONObject7.isNull("admodtime"))
                localAdItem7.setAdModTime(localJSONObject7.getString("admodtime"));
              if (!localJSONObject7.isNull("appicon"))
                localAdItem7.setAppIcon(localJSONObject7.getString("appicon"));
              if (!localJSONObject7.isNull("appname"))
              {
                localObject6 = localJSONObject7.getString("appname");
                if (StringUtils.isUsable(localObject6))
                  localObject6 = URLDecoder.decode(localObject6, EncodingConfig.getInstance().charset);
                localAdItem7.setAppName(localObject6);
              }
              if (!localJSONObject7.isNull("appversion"))
                localAdItem7.setAppVersion(localJSONObject7.getString("appversion"));
              if (!localJSONObject7.isNull("apppackagename"))
                localAdItem7.setAppPackageName(localJSONObject7.getString("apppackagename"));
              if (!localJSONObject7.isNull("appcode"))
              {
                if (StringUtils.isUsable(localJSONObject7.getString("appcode")))
                  localAdItem7.setAppCode(localJSONObject7.getLong("appcode"));
                else
                  localAdItem7.setAppCode(0L);
              }
              if (!localJSONObject7.isNull("applink"))
                localAdItem7.setAppLink(localJSONObject7.getString("applink"));
              if (!localJSONObject7.isNull("appsize"))
                localAdItem7.setAppSize(localJSONObject7.getString("appsize"));
              if (!localJSONObject7.isNull("appstar"))
                localAdItem7.setAppStar(localJSONObject7.getString("appstar"));
              if (!localJSONObject7.isNull("appdownloadnum"))
                localAdItem7.setAppDownloadNum(localJSONObject7.getString("appdownloadnum"));
              if (!localJSONObject7.isNull("sharenum"))
                localAdItem7.setShareNum(localJSONObject7.getString("sharenum"));
              if (!localJSONObject7.isNull("comnum"))
                localAdItem7.setCommentNum(localJSONObject7.getString("comnum"));
              if (!localJSONObject7.isNull("favnum"))
                localAdItem7.setFavoriteNum(localJSONObject7.getString("favnum"));
              if (!localJSONObject7.isNull("p_recomid"))
                localAdItem7.setRecomId(localJSONObject7.getString("p_recomid"));
              if (!localJSONObject7.isNull("keyid"))
                localAdItem7.setKeyId(localJSONObject7.getString("keyid"));
              localAdItem7.setListType(paramString2);
              localArrayList2.add(localAdItem7);
            }
            localAdResponse.setAdList(localArrayList2);
          }
        }
        if ((localAdResponse.getRecommendApps() == null) || (localAdResponse.getRecommendApps().size() == 0))
        {
          SdkManager.getInstance().getClass();
          localAdResponse.setCode("200");
          localAdResponse.setMsg("无推荐位数据记录");
        }
        if ((localAdResponse.getRecommendBanners() == null) || (localAdResponse.getRecommendBanners().size() == 0))
        {
          SdkManager.getInstance().getClass();
          localAdResponse.setCode("300");
          localAdResponse.setMsg("无推荐位数据记录");
        }
        if (localArrayList2.size() == 0)
        {
          SdkManager.getInstance().getClass();
          localAdResponse.setCode("101003");
          localAdResponse.setMsg("无列表数据记录");
        }
        // This check runs last, so an empty menu list outweighs every other missing section. A
        // reply with ads and recommend apps but no p_menu still ends as 101002.
        if (localArrayList1.size() == 0)
        {
          SdkManager.getInstance().getClass();
          localAdResponse.setCode("101002");
          localAdResponse.setMsg("无菜单数据记录");
        }
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        SdkManager.getInstance().getClass();
        localAdResponse.setCode("101001");
        localAdResponse.setMsg("广告列表数据-读取失败");
      }
      catch (UnsupportedEncodingException localUnsupportedEncodingException2)
      {
        localUnsupportedEncodingException2.printStackTrace();
        SdkManager.getInstance().getClass();
        localAdResponse.setCode("101001");
        localAdResponse.setMsg("广告列表数据-读取失败");
      }
    }
    else
    {
      SdkManager.getInstance().getClass();
      localAdResponse.setCode("201001");
      localAdResponse.setMsg("获取广告列表数据失败，网络连接不稳定或服务器未启动。");
    }
    return localAdResponse;
  }

  /**
   * Parses a category query reply into the ad list. paramString4 is the body. paramString1,
   * paramString2 and paramString3 come from the caller and are stored on every item as key id,
   * recommend id and list type, so p_recomid and keyid in the JSON are not read. Response-level
   * name, imageurl and descriptions are copied onto the response, not onto items. Any reply whose
   * list ends empty, including every code other than "100", is reported as 101003.
   */
  public static MenuResponse parseSortList(Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4)
  {
    try
    {
      String str1 = "----getSortList jsonStr---->" + URLDecoder.decode(paramString4, EncodingConfig.getInstance().charset);
      SdkManager.getInstance().getClass();
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException1)
    {
      localUnsupportedEncodingException1.printStackTrace();
    }
    MenuResponse localAdResponse = new MenuResponse();
    // localObject2 holds the server code as text, or "" when absent, and is cast back to String
    // for the "100" test.
    Object localObject2 = "";
    ArrayList localArrayList = new ArrayList();
    if (StringUtils.isValid(paramString4))
    {
      try
      {
        if (AdUtils.getOsSdkVersion(paramContext).equals("7"))
          paramString4 = paramString4.replaceAll("\n", "");
        JSONObject localJSONObject1 = new JSONObject(paramString4);
        if (!localJSONObject1.isNull("code"))
        {
          localObject2 = localJSONObject1.getString("code");
          localAdResponse.setCode((String)localObject2);
        }
        if (!localJSONObject1.isNull("msg"))
          localAdResponse.setMsg(localJSONObject1.getString("msg"));
        if (!localJSONObject1.isNull("datasize"))
          localAdResponse.setDataSize(localJSONObject1.getString("datasize"));
        if (!localJSONObject1.isNull("pagesize"))
          localAdResponse.setPageSize(localJSONObject1.getString("pagesize"));
        if (!localJSONObject1.isNull("tid"))
          localAdResponse.setTid(localJSONObject1.getString("tid"));
        if (!localJSONObject1.isNull("reqid"))
          localAdResponse.setReqId(localJSONObject1.getString("reqid"));
        if (!localJSONObject1.isNull("name"))
          localAdResponse.setName(localJSONObject1.getString("name"));
        if (!localJSONObject1.isNull("imageurl"))
          localAdResponse.setImageUrl(localJSONObject1.getString("imageurl"));
        if (!localJSONObject1.isNull("descriptions"))
          localAdResponse.setDescriptions(localJSONObject1.getString("descriptions"));
        SdkManager.getInstance().getClass();
        // A "100" reply without p leaves the ad list unattached and still ends as 101003 through
        // the size check below.
        if (((String)localObject2).equals("100") && !localJSONObject1.isNull("p"))
        {
          JSONArray localJSONArray = localJSONObject1.getJSONArray("p");
          int i = localJSONArray.length();
          for (int j = 0; j < i; j++)
          {
            MenuItem2 localAdItem = new MenuItem2();
            JSONObject localJSONObject2 = localJSONArray.getJSONObject(j);
            localAdItem.setTid(localAdResponse.getTid());
            if (!localJSONObject2.isNull("score"))
            {
              String str2 = localJSONObject2.getString("score");
              String str3 = str2;
              if (StringUtils.isUsable(str2))
                str3 = URLDecoder.decode(str2, EncodingConfig.getInstance().charset);
              localAdItem.setScore(str3);
            }
            if (!localJSONObject2.isNull("slogan"))
            {
              String str4 = localJSONObject2.getString("slogan");
              String str5 = str4;
              if (StringUtils.isUsable(str4))
                str5 = URLDecoder.decode(str4, EncodingConfig.getInstance().charset);
              localAdItem.setSlogan(str5);
            }
            if (!localJSONObject2.isNull("adid"))
              localAdItem.setAdId(localJSONObject2.getString("adid"));
            if (!localJSONObject2.isNull("admodtime"))
              localAdItem.setAdModTime(localJSONObject2.getString("admodtime"));
            if (!localJSONObject2.isNull("appicon"))
              localAdItem.setAppIcon(localJSONObject2.getString("appicon"));
            if (!localJSONObject2.isNull("appname"))
            {
              String str6 = localJSONObject2.getString("appname");
              String str7 = str6;
              if (StringUtils.isUsable(str6))
                str7 = URLDecoder.decode(str6, EncodingConfig.getInstance().charset);
              localAdItem.setAppName(str7);
            }
            if (!localJSONObject2.isNull("appversion"))
              localAdItem.setAppVersion(localJSONObject2.getString("appversion"));
            if (!localJSONObject2.isNull("apppackagename"))
              localAdItem.setAppPackageName(localJSONObject2.getString("apppackagename"));
            if (!localJSONObject2.isNull("appcode"))
            {
              if (StringUtils.isUsable(localJSONObject2.getString("appcode")))
                localAdItem.setAppCode(localJSONObject2.getLong("appcode"));
              else
                localAdItem.setAppCode(0L);
            }
            if (!localJSONObject2.isNull("applink"))
              localAdItem.setAppLink(localJSONObject2.getString("applink"));
            if (!localJSONObject2.isNull("appsize"))
              localAdItem.setAppSize(localJSONObject2.getString("appsize"));
            if (!localJSONObject2.isNull("appstar"))
              localAdItem.setAppStar(localJSONObject2.getString("appstar"));
            if (!localJSONObject2.isNull("appdownloadnum"))
              localAdItem.setAppDownloadNum(localJSONObject2.getString("appdownloadnum"));
            if (!localJSONObject2.isNull("sharenum"))
              localAdItem.setShareNum(localJSONObject2.getString("sharenum"));
            if (!localJSONObject2.isNull("comnum"))
              localAdItem.setCommentNum(localJSONObject2.getString("comnum"));
            if (!localJSONObject2.isNull("favnum"))
              localAdItem.setFavoriteNum(localJSONObject2.getString("favnum"));
            localAdItem.setRecomId(paramString2);
            localAdItem.setKeyId(paramString1);
            localAdItem.setListType(paramString3);
            localArrayList.add(localAdItem);
          }
          localAdResponse.setAdList(localArrayList);
        }
        if (localArrayList.size() == 0)
        {
          SdkManager.getInstance().getClass();
          localAdResponse.setCode("101003");
          localAdResponse.setMsg("无分类查询到的列表数据记录");
        }
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        SdkManager.getInstance().getClass();
        localAdResponse.setCode("101001");
        localAdResponse.setMsg("分类查询到的列表数据-读取失败");
      }
      catch (UnsupportedEncodingException localUnsupportedEncodingException2)
      {
        localUnsupportedEncodingException2.printStackTrace();
        SdkManager.getInstance().getClass();
        localAdResponse.setCode("101001");
        localAdResponse.setMsg("分类查询到的列表数据-读取失败");
      }
    }
    else
    {
      SdkManager.getInstance().getClass();
      localAdResponse.setCode("201001");
      localAdResponse.setMsg("获取分类查询到的列表数据失败，网络连接不稳定或服务器未启动。");
    }
    return localAdResponse;
  }

  /**
   * Reads the reply to an ad click report. The body is parsed as given, without the line-feed
   * stripping the Context-taking methods apply, and code and msg are copied only when present.
   * There is no "100" test, so the server code passes through unchanged.
   */
  public static MenuResponse reportClickAd(String paramString)
  {
    SdkManager.getInstance().getClass();
    MenuResponse localAdResponse = new MenuResponse();
    if (StringUtils.isValid(paramString))
    {
      try
      {
        JSONObject localJSONObject = new JSONObject(paramString);
        if (!localJSONObject.isNull("code"))
          localAdResponse.setCode(localJSONObject.getString("code"));
        if (!localJSONObject.isNull("msg"))
          localAdResponse.setMsg(localJSONObject.getString("msg"));
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        SdkManager.getInstance().getClass();
        localAdResponse.setCode("101001");
        localAdResponse.setMsg("点击广告上报数据-读取失败");
      }
    }
    else
    {
      SdkManager.getInstance().getClass();
      localAdResponse.setCode("201001");
      localAdResponse.setMsg("点击广告上报数据失败，网络连接不稳定或服务器未启动。");
    }
    return localAdResponse;
  }

  /**
   * Parses a page of comments for one ad. The response-level average star, five- to one-star
   * counts and datasize are read first and then copied onto each comment item, so every item
   * carries the same aggregates. paramAdItem supplies only its ad id. Any reply whose list ends
   * empty, including every code other than "100", becomes 101003.
   */
  public static MenuResponse getAdCommentList(Context paramContext, MenuItem2 paramAdItem, String paramString)
  {
    String str1;
    try
    {
      str1 = "----getADCommentList jsonStr---->" + URLDecoder.decode(paramString, EncodingConfig.getInstance().charset);
      SdkManager.getInstance().getClass();
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException1)
    {
      localUnsupportedEncodingException1.printStackTrace();
    }
    MenuResponse localAdResponse = new MenuResponse();
    Object localObject2 = "";
    ArrayList localArrayList = new ArrayList();
    if (StringUtils.isValid(paramString))
    {
      try
      {
        if (AdUtils.getOsSdkVersion(paramContext).equals("7"))
          paramString = paramString.replaceAll("\n", "");
        JSONObject localJSONObject1 = new JSONObject(paramString);
        if (!localJSONObject1.isNull("code"))
        {
          localObject2 = localJSONObject1.getString("code");
          localAdResponse.setCode((String)localObject2);
        }
        if (!localJSONObject1.isNull("msg"))
          localAdResponse.setMsg(localJSONObject1.getString("msg"));
        if (!localJSONObject1.isNull("datasize"))
          localAdResponse.setDataSize(localJSONObject1.getString("datasize"));
        if (!localJSONObject1.isNull("pagesize"))
          localAdResponse.setPageSize(localJSONObject1.getString("pagesize"));
        if (!localJSONObject1.isNull("averstar"))
          localAdResponse.setAverageStar(localJSONObject1.getString("averstar"));
        if (!localJSONObject1.isNull("fivestarnum"))
          localAdResponse.setFiveStarNum(localJSONObject1.getString("fivestarnum"));
        if (!localJSONObject1.isNull("fourstarnum"))
          localAdResponse.setFourStarNum(localJSONObject1.getString("fourstarnum"));
        if (!localJSONObject1.isNull("threestarnum"))
          localAdResponse.setThreeStarNum(localJSONObject1.getString("threestarnum"));
        if (!localJSONObject1.isNull("twostarnum"))
          localAdResponse.setTwoStarNum(localJSONObject1.getString("twostarnum"));
        if (!localJSONObject1.isNull("onestarnum"))
          localAdResponse.setOneStarNum(localJSONObject1.getString("onestarnum"));
        SdkManager.getInstance().getClass();
        if (((String)localObject2).equals("100") && !localJSONObject1.isNull("p"))
        {
          JSONArray localJSONArray = localJSONObject1.getJSONArray("p");
          int i = localJSONArray.length();
          for (int j = 0; j < i; j++)
          {
            MenuItem2 localAdItem = new MenuItem2();
            JSONObject localJSONObject2 = localJSONArray.getJSONObject(j);
            // These copies read back from localAdResponse, so they depend on the aggregates having
            // been set above. Every comment item in the page carries the same average, star counts
            // and datasize.
            localAdItem.setAverageStar(localAdResponse.getAverageStar());
            localAdItem.setFiveStarNum(localAdResponse.getFiveStarNum());
            localAdItem.setFourStarNum(localAdResponse.getFourStarNum());
            localAdItem.setThreeStarNum(localAdResponse.getThreeStarNum());
            localAdItem.setTwoStarNum(localAdResponse.getTwoStarNum());
            localAdItem.setOneStarNum(localAdResponse.getOneStarNum());
            localAdItem.setDataSize(localAdResponse.getDataSize());
            // paramAdItem must be non-null whenever p has entries, because a NullPointerException
            // here escapes both catches. Comment items get the ad id but no tid.
            localAdItem.setAdId(paramAdItem.getAdId());
            if (!localJSONObject2.isNull("name"))
            {
              String str2 = localJSONObject2.getString("name");
              String str3 = str2;
              if (StringUtils.isUsable(str2))
                str3 = URLDecoder.decode(str2, EncodingConfig.getInstance().charset);
              localAdItem.setCommenterName(str3);
            }
            if (!localJSONObject2.isNull("time"))
              localAdItem.setCommentTime(localJSONObject2.getString("time"));
            if (!localJSONObject2.isNull("star"))
              localAdItem.setCommentStar(localJSONObject2.getString("star"));
            if (!localJSONObject2.isNull("isshow"))
              localAdItem.setIsShow(localJSONObject2.getString("isshow"));
            if (!localJSONObject2.isNull("content"))
            {
              String str4 = localJSONObject2.getString("content");
              String str5 = str4;
              if (StringUtils.isUsable(str4))
                str5 = URLDecoder.decode(str4, EncodingConfig.getInstance().charset);
              localAdItem.setCommentContent(str5);
            }
            localArrayList.add(localAdItem);
          }
          localAdResponse.setCommentList(localArrayList);
        }
        // Every reply whose comment list ends empty becomes 101003 here, even when the aggregates
        // above were filled and attached to the response.
        if (localArrayList.size() == 0)
        {
          SdkManager.getInstance().getClass();
          localAdResponse.setCode("101003");
          localAdResponse.setMsg("无评论数据记录");
        }
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        SdkManager.getInstance().getClass();
        localAdResponse.setCode("101001");
        localAdResponse.setMsg("广告评论数据-读取失败");
      }
      catch (UnsupportedEncodingException localUnsupportedEncodingException2)
      {
        localUnsupportedEncodingException2.printStackTrace();
        SdkManager.getInstance().getClass();
        localAdResponse.setCode("101001");
        localAdResponse.setMsg("广告评论数据-读取失败");
      }
    }
    else
    {
      SdkManager.getInstance().getClass();
      localAdResponse.setCode("201001");
      localAdResponse.setMsg("获取广告评论数据失败，网络连接不稳定或服务器未启动。");
    }
    return localAdResponse;
  }

  /**
   * Parses a list reply whose items carry storetime and a decoded slogan plus the usual ad fields,
   * with list type fixed at "0". Unlike the search list, it reads no score. Any reply whose list
   * ends empty, including every code other than "100", becomes 101003.
   */
  public static MenuResponse parseStoreList(Context paramContext, String paramString)
  {
    String str1;
    try
    {
      str1 = "----getStoreList jsonStr---->" + URLDecoder.decode(paramString, EncodingConfig.getInstance().charset);
      SdkManager.getInstance().getClass();
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException1)
    {
      localUnsupportedEncodingException1.printStackTrace();
    }
    MenuResponse localAdResponse = new MenuResponse();
    Object localObject2 = "";
    ArrayList localArrayList = new ArrayList();
    if (StringUtils.isValid(paramString))
    {
      try
      {
        if (AdUtils.getOsSdkVersion(paramContext).equals("7"))
          paramString = paramString.replaceAll("\n", "");
        JSONObject localJSONObject1 = new JSONObject(paramString);
        if (!localJSONObject1.isNull("code"))
        {
          localObject2 = localJSONObject1.getString("code");
          localAdResponse.setCode((String)localObject2);
        }
        if (!localJSONObject1.isNull("msg"))
          localAdResponse.setMsg(localJSONObject1.getString("msg"));
        if (!localJSONObject1.isNull("datasize"))
          localAdResponse.setDataSize(localJSONObject1.getString("datasize"));
        if (!localJSONObject1.isNull("pagesize"))
          localAdResponse.setPageSize(localJSONObject1.getString("pagesize"));
        if (!localJSONObject1.isNull("tid"))
          localAdResponse.setTid(localJSONObject1.getString("tid"));
        if (!localJSONObject1.isNull("reqid"))
          localAdResponse.setReqId(localJSONObject1.getString("reqid"));
        SdkManager.getInstance().getClass();
        // Only a "100" reply with p fills items. Each item gets the response tid, which is set
        // above before the loop runs.
        if (((String)localObject2).equals("100") && !localJSONObject1.isNull("p"))
        {
          JSONArray localJSONArray = localJSONObject1.getJSONArray("p");
          int i = localJSONArray.length();
          for (int j = 0; j < i; j++)
          {
            MenuItem2 localAdItem = new MenuItem2();
            JSONObject localJSONObject2 = localJSONArray.getJSONObject(j);
            localAdItem.setTid(localAdResponse.getTid());
            if (!localJSONObject2.isNull("storetime"))
              localAdItem.setStoreTime(localJSONObject2.getString("storetime"));
            if (!localJSONObject2.isNull("slogan"))
            {
              String str2 = localJSONObject2.getString("slogan");
              String str3 = str2;
              if (StringUtils.isUsable(str2))
                str3 = URLDecoder.decode(str2, EncodingConfig.getInstance().charset);
              localAdItem.setSlogan(str3);
            }
            if (!localJSONObject2.isNull("adid"))
              localAdItem.setAdId(localJSONObject2.getString("adid"));
            if (!localJSONObject2.isNull("admodtime"))
              localAdItem.setAdModTime(localJSONObject2.getString("admodtime"));
            if (!localJSONObject2.isNull("appicon"))
              localAdItem.setAppIcon(localJSONObject2.getString("appicon"));
            if (!localJSONObject2.isNull("appname"))
            {
              String str4 = localJSONObject2.getString("appname");
              String str5 = str4;
              if (StringUtils.isUsable(str4))
                str5 = URLDecoder.decode(str4, EncodingConfig.getInstance().charset);
              localAdItem.setAppName(str5);
            }
            if (!localJSONObject2.isNull("appversion"))
              localAdItem.setAppVersion(localJSONObject2.getString("appversion"));
            if (!localJSONObject2.isNull("apppackagename"))
              localAdItem.setAppPackageName(localJSONObject2.getString("apppackagename"));
            if (!localJSONObject2.isNull("appcode"))
            {
              if (StringUtils.isUsable(localJSONObject2.getString("appcode")))
                localAdItem.setAppCode(localJSONObject2.getLong("appcode"));
              else
                localAdItem.setAppCode(0L);
            }
            if (!localJSONObject2.isNull("applink"))
              localAdItem.setAppLink(localJSONObject2.getString("applink"));
            if (!localJSONObject2.isNull("appsize"))
              localAdItem.setAppSize(localJSONObject2.getString("appsize"));
            if (!localJSONObject2.isNull("appstar"))
              localAdItem.setAppStar(localJSONObject2.getString("appstar"));
            if (!localJSONObject2.isNull("appdownloadnum"))
              localAdItem.setAppDownloadNum(localJSONObject2.getString("appdownloadnum"));
            if (!localJSONObject2.isNull("sharenum"))
              localAdItem.setShareNum(localJSONObject2.getString("sharenum"));
            if (!localJSONObject2.isNull("comnum"))
              localAdItem.setCommentNum(localJSONObject2.getString("comnum"));
            if (!localJSONObject2.isNull("favnum"))
              localAdItem.setFavoriteNum(localJSONObject2.getString("favnum"));
            if (!localJSONObject2.isNull("p_recomid"))
              localAdItem.setRecomId(localJSONObject2.getString("p_recomid"));
            if (!localJSONObject2.isNull("keyid"))
              localAdItem.setKeyId(localJSONObject2.getString("keyid"));
            localAdItem.setListType("0");
            localArrayList.add(localAdItem);
          }
          localAdResponse.setAdList(localArrayList);
        }
        if (localArrayList.size() == 0)
        {
          SdkManager.getInstance().getClass();
          localAdResponse.setCode("101003");
          localAdResponse.setMsg("无收藏列表数据记录");
        }
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        SdkManager.getInstance().getClass();
        localAdResponse.setCode("101001");
        localAdResponse.setMsg("收藏列表数据-读取失败");
      }
      catch (UnsupportedEncodingException localUnsupportedEncodingException2)
      {
        localUnsupportedEncodingException2.printStackTrace();
        SdkManager.getInstance().getClass();
        localAdResponse.setCode("101001");
        localAdResponse.setMsg("收藏列表数据-读取失败");
      }
    }
    else
    {
      SdkManager.getInstance().getClass();
      localAdResponse.setCode("201001");
      localAdResponse.setMsg("获取收藏列表数据失败，网络连接不稳定或服务器未启动。");
    }
    return localAdResponse;
  }

  /**
   * Parses one page of an ad list. paramString1 is the list type copied onto every item, and
   * paramString2 is the body. It reads p_recom groups and p like parseMenuList, but it has no
   * menus, does not copy p_recom_nums, and touches preferences only to store the first tid. Any
   * code other than "100" leaves the ad list empty and ends as 101003.
   */
  public static MenuResponse parseAdList(Context paramContext, String paramString1, String paramString2)
  {
    String str1;
    try
    {
      str1 = "----getADList jsonStr---->" + URLDecoder.decode(paramString2, EncodingConfig.getInstance().charset);
      SdkManager.getInstance().getClass();
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException1)
    {
      localUnsupportedEncodingException1.printStackTrace();
    }
    MenuResponse localAdResponse = new MenuResponse();
    ArrayList localArrayList2 = new ArrayList();
    ArrayList localArrayList1 = new ArrayList();
    if (StringUtils.isValid(paramString2))
    {
      try
      {
        if (AdUtils.getOsSdkVersion(paramContext).equals("7"))
          paramString2 = paramString2.replaceAll("\n", "");
        JSONObject localJSONObject1 = new JSONObject(paramString2);
        String str2;
        if (!localJSONObject1.isNull("code"))
        {
          str2 = localJSONObject1.getString("code");
          localAdResponse.setCode(str2);
        }
        else
        {
          str2 = "";
        }
        if (!localJSONObject1.isNull("msg"))
          localAdResponse.setMsg(localJSONObject1.getString("msg"));
        if (!localJSONObject1.isNull("datasize"))
          localAdResponse.setDataSize(localJSONObject1.getString("datasize"));
        if (!localJSONObject1.isNull("pagesize"))
          localAdResponse.setPageSize(localJSONObject1.getString("pagesize"));
        if (!localJSONObject1.isNull("tid"))
        {
          localAdResponse.setTid(localJSONObject1.getString("tid"));
          SdkManager.getInstance().getClass();
          SharedPreferences localSharedPreferences = paramContext.getSharedPreferences("jzad_30_userLogin", 0);
          SdkManager.getInstance().getClass();
          // The tid is stored only when no usable tid is already saved, for example when the key
          // has never been written, and then together with DownloadRegistry's user fields. Once
          // set, later replies do not replace it, unlike parseMenuList, which overwrites on every
          // reply.
          if (!StringUtils.isUsable(localSharedPreferences.getString("tid", "")))
          {
            SharedPreferences.Editor localEditor = localSharedPreferences.edit();
            SdkManager.getInstance().getClass();
            localEditor.putString("tid", localJSONObject1.getString("tid"));
            SdkManager.getInstance().getClass();
            localEditor.putString("username", DownloadRegistry.userName);
            SdkManager.getInstance().getClass();
            localEditor.putString("m", DownloadRegistry.m);
            SdkManager.getInstance().getClass();
            localEditor.putString("channelid", DownloadRegistry.channelId);
            SdkManager.getInstance().getClass();
            localEditor.putString("appid", DownloadRegistry.appId);
            localEditor.commit();
          }
        }
        if (!localJSONObject1.isNull("reqid"))
          localAdResponse.setReqId(localJSONObject1.getString("reqid"));
        SdkManager.getInstance().getClass();
        if (str2.equals("100"))
        {
          if (!localJSONObject1.isNull("p_recom"))
          {
            JSONArray localJSONArray2 = localJSONObject1.getJSONArray("p_recom");
            int i1 = localJSONArray2.length();
            for (int j = 0; j < i1; j++)
            {
              String str8 = "";
              String str9 = "";
              String str10 = "";
              ArrayList localArrayList4 = new ArrayList();
              JSONObject localJSONObject3 = localJSONArray2.getJSONObject(j);
              // Groups here read image, type and time but not p_recom_nums, so recommend items
              // from this method carry no count.
              if (!localJSONObject3.isNull("p_recom_img"))
                str9 = localJSONObject3.getString("p_recom_img");
              if (!localJSONObject3.isNull("p_recom_type"))
                str8 = localJSONObject3.getString("p_recom_type");
              if (!localJSONObject3.isNull("p_recom_time"))
                str10 = localJSONObject3.getString("p_recom_time");
              if (!localJSONObject3.isNull("p_recom_content"))
              {
                JSONArray localJSONArray3 = localJSONObject3.getJSONArray("p_recom_content");
                int k = localJSONArray3.length();
                for (int m = 0; m < k; m++)
                {
                  MenuItem2 localAdItem2 = new MenuItem2();
                  JSONObject localJSONObject4 = localJSONArray3.getJSONObject(m);
                  localAdItem2.setTid(localAdResponse.getTid());
                  localAdItem2.setRecomImage(str9);
                  localAdItem2.setRecomTime(str10);
                  if (!localJSONObject4.isNull("adclicktype"))
                    localAdItem2.setAdClickType(localJSONObject4.getString("adclicktype"));
                  if (!localJSONObject4.isNull("adid"))
                    localAdItem2.setAdId(localJSONObject4.getString("adid"));
                  if (!localJSONObject4.isNull("admodtime"))
                    localAdItem2.setAdModTime(localJSONObject4.getString("admodtime"));
                  if (!localJSONObject4.isNull("appicon"))
                    localAdItem2.setAppIcon(localJSONObject4.getString("appicon"));
                  if (!localJSONObject4.isNull("appname"))
                  {
                    String str11 = localJSONObject4.getString("appname");
                    String str12 = str11;
                    if (StringUtils.isUsable(str11))
                      str12 = URLDecoder.decode(str11, EncodingConfig.getInstance().charset);
                    localAdItem2.setAppName(str12);
                  }
                  if (!localJSONObject4.isNull("appversion"))
                    localAdItem2.setAppVersion(localJSONObject4.getString("appversion"));
                  if (!localJSONObject4.isNull("apppackagename"))
                    localAdItem2.setAppPackageName(localJSONObject4.getString("apppackagename"));
                  if (!localJSONObject4.isNull("appcode"))
                  {
                    if (StringUtils.isUsable(localJSONObject4.getString("appcode")))
                      localAdItem2.setAppCode(localJSONObject4.getLong("appcode"));
                    else
                      localAdItem2.setAppCode(0L);
                  }
                  if (!localJSONObject4.isNull("applink"))
                    localAdItem2.setAppLink(localJSONObject4.getString("applink"));
                  if (!localJSONObject4.isNull("appsize"))
                    localAdItem2.setAppSize(localJSONObject4.getString("appsize"));
                  if (!localJSONObject4.isNull("appstar"))
                    localAdItem2.setAppStar(localJSONObject4.getString("appstar"));
                  if (!localJSONObject4.isNull("appdownloadnum"))
                    localAdItem2.setAppDownloadNum(localJSONObject4.getString("appdownloadnum"));
                  if (!localJSONObject4.isNull("sharenum"))
                    localAdItem2.setShareNum(localJSONObject4.getString("sharenum"));
                  if (!localJSONObject4.isNull("comnum"))
                    localAdItem2.setCommentNum(localJSONObject4.getString("comnum"));
                  if (!localJSONObject4.isNull("favnum"))
                    localAdItem2.setFavoriteNum(localJSONObject4.getString("favnum"));
                  if (!localJSONObject4.isNull("p_recomid"))
                    localAdItem2.setRecomId(localJSONObject4.getString("p_recomid"));
                  if (!localJSONObject4.isNull("keyid"))
                    localAdItem2.setKeyId(localJSONObject4.getString("keyid"));
                  // paramString1, the caller's list type, goes on every recommend item here and on
                  // every ad item below.
                  localAdItem2.setListType(paramString1);
                  localArrayList4.add(localAdItem2);
                }
                SdkManager.getInstance().getClass();
                if (str8.equals("recom_banner"))
                {
                  localAdResponse.setRecommendBanners(localArrayList4);
                }
                else
                {
                  SdkManager.getInstance().getClass();
                  if (str8.equals("recom_app"))
                    localAdResponse.setRecommendApps(localArrayList4);
                }
              }
            }
          }
          if (!localJSONObject1.isNull("p"))
          {
            JSONArray localJSONArray1 = localJSONObject1.getJSONArray("p");
            int n = localJSONArray1.length();
            for (int i = 0; i < n; i++)
            {
              MenuItem2 localAdItem1 = new MenuItem2();
              JSONObject localJSONObject2 = localJSONArray1.getJSONObject(i);
              localAdItem1.setTid(localAdResponse.getTid());
              if (!localJSONObject2.isNull("score"))
              {
                String str3 = localJSONObject2.getString("score");
                String str4 = str3;
                if (StringUtils.isUsable(str3))
                  str4 = URLDecoder.decode(str3, EncodingConfig.getInstance().charset);
                localAdItem1.setScore(str4);
              }
              if (!localJSONObject2.isNull("slogan"))
              {
                String str5 = localJSONObject2.getString("slogan");
                String str6 = str5;
                if (StringUtils.isUsable(str5))
                  str6 = URLDecoder.decode(str5, EncodingConfig.getInstance().charset);
                localAdItem1.setSlogan(str6);
              }
              if (!localJSONObject2.isNull("adid"))
                localAdItem1.setAdId(localJSONObject2.getString("adid"));
              if (!localJSONObject2.isNull("admodtime"))
                localAdItem1.setAdModTime(localJSONObject2.getString("admodtime"));
              if (!localJSONObject2.isNull("appicon"))
                localAdItem1.setAppIcon(localJSONObject2.getString("appicon"));
              if (!localJSONObject2.isNull("appname"))
              {
                String str7 = localJSONObject2.getString("appname");
                String str8 = str7;
                if (StringUtils.isUsable(str7))
                  str8 = URLDecoder.decode(str7, EncodingConfig.getInstance().charset);
                localAdItem1.setAppName(str8);
              }
              if (!localJSONObject2.isNull("appversion"))
                localAdItem1.setAppVersion(localJSONObject2.getString("appversion"));
              if (!localJSONObject2.isNull("apppackagename"))
                localAdItem1.setAppPackageName(localJSONObject2.getString("apppackagename"));
              if (!localJSONObject2.isNull("appcode"))
              {
                if (StringUtils.isUsable(localJSONObject2.getString("appcode")))
                  localAdItem1.setAppCode(localJSONObject2.getLong("appcode"));
                else
                  localAdItem1.setAppCode(0L);
              }
              if (!localJSONObject2.isNull("applink"))
                localAdItem1.setAppLink(localJSONObject2.getString("applink"));
              if (!localJSONObject2.isNull("appsize"))
                localAdItem1.setAppSize(localJSONObject2.getString("appsize"));
              if (!localJSONObject2.isNull("appstar"))
                localAdItem1.setAppStar(localJSONObject2.getString("appstar"));
              if (!localJSONObject2.isNull("appdownloadnum"))
                localAdItem1.setAppDownloadNum(localJSONObject2.getString("appdownloadnum"));
              if (!localJSONObject2.isNull("sharenum"))
                localAdItem1.setShareNum(localJSONObject2.getString("sharenum"));
              if (!localJSONObject2.isNull("comnum"))
                localAdItem1.setCommentNum(localJSONObject2.getString("comnum"));
              if (!localJSONObject2.isNull("favnum"))
                localAdItem1.setFavoriteNum(localJSONObject2.getString("favnum"));
              if (!localJSONObject2.isNull("p_recomid"))
                localAdItem1.setRecomId(localJSONObject2.getString("p_recomid"));
              if (!localJSONObject2.isNull("keyid"))
                localAdItem1.setKeyId(localJSONObject2.getString("keyid"));
              localAdItem1.setListType(paramString1);
              localArrayList2.add(localAdItem1);
            }
            localAdResponse.setAdList(localArrayList2);
          }
        }
        // These checks run in the order 200, 300, 101003, so an empty ad list outweighs missing
        // banners or apps. A reply with banners and apps but no p ends as 101003, and one with ads
        // and apps but no banners ends as 300.
        if ((localAdResponse.getRecommendApps() == null) || (localAdResponse.getRecommendApps().size() == 0))
        {
          SdkManager.getInstance().getClass();
          localAdResponse.setCode("200");
          localAdResponse.setMsg("无推荐位数据记录");
        }
        if ((localAdResponse.getRecommendBanners() == null) || (localAdResponse.getRecommendBanners().size() == 0))
        {
          SdkManager.getInstance().getClass();
          localAdResponse.setCode("300");
          localAdResponse.setMsg("无推荐位数据记录");
        }
        if (localArrayList2.size() == 0)
        {
          SdkManager.getInstance().getClass();
          localAdResponse.setCode("101003");
          localAdResponse.setMsg("无列表数据记录");
        }
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        SdkManager.getInstance().getClass();
        localAdResponse.setCode("101001");
        localAdResponse.setMsg("广告列表数据-读取失败");
      }
      catch (UnsupportedEncodingException localUnsupportedEncodingException2)
      {
        localUnsupportedEncodingException2.printStackTrace();
        SdkManager.getInstance().getClass();
        localAdResponse.setCode("101001");
        localAdResponse.setMsg("广告列表数据-读取失败");
      }
    }
    else
    {
      SdkManager.getInstance().getClass();
      localAdResponse.setCode("201001");
      localAdResponse.setMsg("获取广告列表数据失败，网络连接不稳定或服务器未启动。");
    }
    return localAdResponse;
  }

  /**
   * Reads the reply to a report that an ad was shown. Like reportClickAd, it needs no Context,
   * parses the body unchanged and passes the server's code and msg through. Only an unparsable
   * body (101001) or one failing StringUtils.isValid (201001) gets a local code.
   */
  public static MenuResponse reportShowAd(String paramString)
  {
    SdkManager.getInstance().getClass();
    MenuResponse localAdResponse = new MenuResponse();
    if (StringUtils.isValid(paramString))
    {
      try
      {
        JSONObject localJSONObject = new JSONObject(paramString);
        if (!localJSONObject.isNull("code"))
          localAdResponse.setCode(localJSONObject.getString("code"));
        if (!localJSONObject.isNull("msg"))
          localAdResponse.setMsg(localJSONObject.getString("msg"));
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        SdkManager.getInstance().getClass();
        localAdResponse.setCode("101001");
        localAdResponse.setMsg("广告有效展示后上报数据-读取失败");
      }
    }
    else
    {
      SdkManager.getInstance().getClass();
      localAdResponse.setCode("201001");
      localAdResponse.setMsg("广告有效展示后上报数据失败，网络连接不稳定或服务器未启动。");
    }
    return localAdResponse;
  }

  /**
   * Parses default search keywords. Each p entry gives a MenuItem2 with the response tid, a
   * keyword from key and a slogan, both URL-decoded, and an icon; no ad fields are read. Any reply
   * whose list ends empty, including every code other than "100", becomes 101003.
   */
  public static MenuResponse parseSearchDefaultKeys(Context paramContext, String paramString)
  {
    try
    {
      String str1 = "----getSearchDFKeys jsonStr---->" + URLDecoder.decode(paramString, EncodingConfig.getInstance().charset);
      SdkManager.getInstance().getClass();
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException1)
    {
      localUnsupportedEncodingException1.printStackTrace();
    }
    MenuResponse localAdResponse = new MenuResponse();
    Object localObject2 = "";
    ArrayList localArrayList = new ArrayList();
    if (StringUtils.isValid(paramString))
    {
      try
      {
        if (AdUtils.getOsSdkVersion(paramContext).equals("7"))
          paramString = paramString.replaceAll("\n", "");
        JSONObject localJSONObject1 = new JSONObject(paramString);
        if (!localJSONObject1.isNull("code"))
        {
          localObject2 = localJSONObject1.getString("code");
          localAdResponse.setCode((String)localObject2);
        }
        if (!localJSONObject1.isNull("msg"))
          localAdResponse.setMsg(localJSONObject1.getString("msg"));
        if (!localJSONObject1.isNull("datasize"))
          localAdResponse.setDataSize(localJSONObject1.getString("datasize"));
        if (!localJSONObject1.isNull("pagesize"))
          localAdResponse.setPageSize(localJSONObject1.getString("pagesize"));
        if (!localJSONObject1.isNull("tid"))
          localAdResponse.setTid(localJSONObject1.getString("tid"));
        if (!localJSONObject1.isNull("reqid"))
          localAdResponse.setReqId(localJSONObject1.getString("reqid"));
        SdkManager.getInstance().getClass();
        if (((String)localObject2).equals("100") && !localJSONObject1.isNull("p"))
        {
          JSONArray localJSONArray = localJSONObject1.getJSONArray("p");
          int i = localJSONArray.length();
          for (int j = 0; j < i; j++)
          {
            MenuItem2 localAdItem = new MenuItem2();
            JSONObject localJSONObject2 = localJSONArray.getJSONObject(j);
            localAdItem.setTid(localAdResponse.getTid());
            if (!localJSONObject2.isNull("key"))
            {
              String str2 = localJSONObject2.getString("key");
              String str3 = str2;
              if (StringUtils.isUsable(str2))
                str3 = URLDecoder.decode(str2, EncodingConfig.getInstance().charset);
              localAdItem.setKeyword(str3);
            }
            if (!localJSONObject2.isNull("appicon"))
              localAdItem.setAppIcon(localJSONObject2.getString("appicon"));
            if (!localJSONObject2.isNull("slogan"))
            {
              String str4 = localJSONObject2.getString("slogan");
              String str5 = str4;
              if (StringUtils.isUsable(str4))
                str5 = URLDecoder.decode(str4, EncodingConfig.getInstance().charset);
              localAdItem.setSlogan(str5);
            }
            localArrayList.add(localAdItem);
          }
          localAdResponse.setAdList(localArrayList);
        }
        if (localArrayList.size() == 0)
        {
          SdkManager.getInstance().getClass();
          localAdResponse.setCode("101003");
          localAdResponse.setMsg("无默认关键字数据记录");
        }
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        SdkManager.getInstance().getClass();
        localAdResponse.setCode("101001");
        localAdResponse.setMsg("默认关键字列表数据-读取失败");
      }
      catch (UnsupportedEncodingException localUnsupportedEncodingException2)
      {
        localUnsupportedEncodingException2.printStackTrace();
        SdkManager.getInstance().getClass();
        localAdResponse.setCode("101001");
        localAdResponse.setMsg("默认关键字列表数据-读取失败");
      }
    }
    else
    {
      SdkManager.getInstance().getClass();
      localAdResponse.setCode("201001");
      localAdResponse.setMsg("获取默认关键字数据失败，网络连接不稳定或服务器未启动。");
    }
    return localAdResponse;
  }

  /**
   * Reads the reply to a share report. A parsed body passes its code and msg through untouched;
   * only a parse failure or a body failing StringUtils.isValid produces 101001 or 201001. A body
   * without code leaves the code as the new MenuResponse holds it.
   */
  public static MenuResponse reportShareAd(String paramString)
  {
    SdkManager.getInstance().getClass();
    MenuResponse localAdResponse = new MenuResponse();
    if (StringUtils.isValid(paramString))
    {
      try
      {
        JSONObject localJSONObject = new JSONObject(paramString);
        if (!localJSONObject.isNull("code"))
          localAdResponse.setCode(localJSONObject.getString("code"));
        if (!localJSONObject.isNull("msg"))
          localAdResponse.setMsg(localJSONObject.getString("msg"));
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        SdkManager.getInstance().getClass();
        localAdResponse.setCode("101001");
        localAdResponse.setMsg("分享数据上报-读取失败");
      }
    }
    else
    {
      SdkManager.getInstance().getClass();
      localAdResponse.setCode("201001");
      localAdResponse.setMsg("分享数据上报失败，网络连接不稳定或服务器未启动。");
    }
    return localAdResponse;
  }

  /**
   * Parses interest groups into MenuGroup objects, one per p_menu entry, each holding its
   * p_submenu entries as MenuItem2. Unlike the other list parsers, it has no emptiness check and
   * no UnsupportedEncodingException catch, since nothing is decoded inside the try. Entries keep
   * their order, and each group's items are indexed from 0.
   */
  public static MenuResponse parseInterestGroups(Context paramContext, String paramString)
  {
    String str1;
    try
    {
      str1 = "----getInterest jsonStr---->" + URLDecoder.decode(paramString, EncodingConfig.getInstance().charset);
      SdkManager.getInstance().getClass();
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException1)
    {
      localUnsupportedEncodingException1.printStackTrace();
    }
    MenuResponse localAdResponse = new MenuResponse();
    if (StringUtils.isValid(paramString))
    {
      try
      {
        if (AdUtils.getOsSdkVersion(paramContext).equals("7"))
          paramString = paramString.replaceAll("\n", "");
        JSONObject localJSONObject2 = new JSONObject(paramString);
        String localObject;
        if (!localJSONObject2.isNull("code"))
        {
          localObject = localJSONObject2.getString("code");
          localAdResponse.setCode(localObject);
        }
        else
        {
          localObject = "";
        }
        if (!localJSONObject2.isNull("msg"))
          localAdResponse.setMsg(localJSONObject2.getString("msg"));
        if (!localJSONObject2.isNull("datasize"))
          localAdResponse.setDataSize(localJSONObject2.getString("datasize"));
        if (!localJSONObject2.isNull("tid"))
          localAdResponse.setTid(localJSONObject2.getString("tid"));
        if (!localJSONObject2.isNull("reqid"))
          localAdResponse.setReqId(localJSONObject2.getString("reqid"));
        SdkManager.getInstance().getClass();
        // Without code "100", or without p_menu, no groups are set. Because there is no emptiness
        // check, the server code and msg are returned as sent.
        if (localObject.equals("100") && !localJSONObject2.isNull("p_menu"))
        {
          JSONArray localJSONArray = localJSONObject2.getJSONArray("p_menu");
          int i = localJSONArray.length();
          ArrayList localArrayList = new ArrayList();
          for (int j = 0; j < i; j++)
          {
            JSONObject localJSONObject3 = localJSONArray.getJSONObject(j);
            MenuGroup localMenuGroup = new MenuGroup();
            if (!localJSONObject3.isNull("id"))
              localMenuGroup.setId(localJSONObject3.getString("id"));
            // style is copied as text and is not interpreted here.
            if (!localJSONObject3.isNull("style"))
              localMenuGroup.setStyle(localJSONObject3.getString("style"));
            if (!localJSONObject3.isNull("p_submenu"))
            {
              JSONArray localJSONArray2 = localJSONObject3.getJSONArray("p_submenu");
              int m = localJSONArray2.length();
              ArrayList localArrayList2 = new ArrayList();
              for (int k = 0; k < m; k++)
              {
                MenuItem2 localAdItem = new MenuItem2();
                JSONObject localJSONObject4 = localJSONArray2.getJSONObject(k);
                // parentId is the group's position j as text, not the group's id, so the first
                // group's items get "0" and the second group's get "1". sortIndex is the item's
                // position within its group.
                localAdItem.setParentId("" + j);
                localAdItem.setSortIndex(k);
                if (!localJSONObject4.isNull("id"))
                  localAdItem.setMenuId(localJSONObject4.getString("id"));
                if (!localJSONObject4.isNull("icon"))
                  localAdItem.setMenuIcon(localJSONObject4.getString("icon"));
                // Interest item names are stored without URL-decoding, unlike menu names in
                // parseMenuList and parseSortDefaultKeys.
                if (!localJSONObject4.isNull("name"))
                  localAdItem.setMenuName(localJSONObject4.getString("name"));
                localArrayList2.add(localAdItem);
              }
              // A group without p_submenu is still added to the list, with setItems never called
              // on it.
              localMenuGroup.setItems(localArrayList2);
            }
            localArrayList.add(localMenuGroup);
          }
          localAdResponse.setInterestGroups(localArrayList);
        }
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        SdkManager.getInstance().getClass();
        localAdResponse.setCode("101001");
        localAdResponse.setMsg("兴趣组数据获取失败-读取失败");
      }
    }
    else
    {
      SdkManager.getInstance().getClass();
      localAdResponse.setCode("201001");
      localAdResponse.setMsg("获取兴趣组数据失败，网络连接不稳定或服务器未启动。");
    }
    return localAdResponse;
  }

  /**
   * Reads the reply to a store report and keeps the server's code and msg. Only a parse failure or
   * a body failing StringUtils.isValid sets 101001 or 201001.
   */
  public static MenuResponse reportStoreAd(String paramString)
  {
    SdkManager.getInstance().getClass();
    MenuResponse localAdResponse = new MenuResponse();
    if (StringUtils.isValid(paramString))
    {
      try
      {
        JSONObject localJSONObject = new JSONObject(paramString);
        if (!localJSONObject.isNull("code"))
          localAdResponse.setCode(localJSONObject.getString("code"));
        if (!localJSONObject.isNull("msg"))
          localAdResponse.setMsg(localJSONObject.getString("msg"));
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        SdkManager.getInstance().getClass();
        localAdResponse.setCode("101001");
        localAdResponse.setMsg("收藏上报-读取失败");
      }
    }
    else
    {
      SdkManager.getInstance().getClass();
      localAdResponse.setCode("201001");
      localAdResponse.setMsg("收藏上报失败，网络连接不稳定或服务器未启动。");
    }
    return localAdResponse;
  }

  /**
   * Parses the default category page. p_menu becomes the sort menu list and p becomes keyword
   * items, each with a URL-decoded keyword and slogan, a key id and an icon. Only the keyword list
   * decides the final 101003, so sort menus alone do not count as data.
   */
  public static MenuResponse parseSortDefaultKeys(Context paramContext, String paramString)
  {
    try
    {
      String str1 = "----getSortDFKeys jsonStr---->" + URLDecoder.decode(paramString, EncodingConfig.getInstance().charset);
      SdkManager.getInstance().getClass();
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException1)
    {
      localUnsupportedEncodingException1.printStackTrace();
    }
    MenuResponse localAdResponse = new MenuResponse();
    ArrayList localArrayList1 = new ArrayList();
    Object localObject2 = "";
    ArrayList localArrayList2 = new ArrayList();
    if (StringUtils.isValid(paramString))
    {
      try
      {
        if (AdUtils.getOsSdkVersion(paramContext).equals("7"))
          paramString = paramString.replaceAll("\n", "");
        JSONObject localJSONObject1 = new JSONObject(paramString);
        if (!localJSONObject1.isNull("code"))
        {
          localObject2 = localJSONObject1.getString("code");
          localAdResponse.setCode((String)localObject2);
        }
        if (!localJSONObject1.isNull("msg"))
          localAdResponse.setMsg(localJSONObject1.getString("msg"));
        if (!localJSONObject1.isNull("datasize"))
          localAdResponse.setDataSize(localJSONObject1.getString("datasize"));
        if (!localJSONObject1.isNull("pagesize"))
          localAdResponse.setPageSize(localJSONObject1.getString("pagesize"));
        if (!localJSONObject1.isNull("tid"))
          localAdResponse.setTid(localJSONObject1.getString("tid"));
        if (!localJSONObject1.isNull("reqid"))
          localAdResponse.setReqId(localJSONObject1.getString("reqid"));
        SdkManager.getInstance().getClass();
        // Under code "100" the sort menus and the keywords are read independently, and either may
        // be missing without affecting the other.
        if (((String)localObject2).equals("100"))
        {
          if (!localJSONObject1.isNull("p_menu"))
          {
            JSONArray localJSONArray2 = localJSONObject1.getJSONArray("p_menu");
            int i1 = localJSONArray2.length();
            for (int j = 0; j < i1; j++)
            {
              MenuItem2 localAdItem3 = new MenuItem2();
              JSONObject localJSONObject4 = localJSONArray2.getJSONObject(j);
              if (!localJSONObject4.isNull("id"))
                localAdItem3.setMenuId(localJSONObject4.getString("id"));
              if (!localJSONObject4.isNull("icon"))
                localAdItem3.setMenuIcon(localJSONObject4.getString("icon"));
              if (!localJSONObject4.isNull("icon_down"))
                localAdItem3.setMenuIconDown(localJSONObject4.getString("icon_down"));
              if (!localJSONObject4.isNull("name"))
              {
                String str3 = localJSONObject4.getString("name");
                String str4 = str3;
                if (StringUtils.isUsable(str3))
                  str4 = URLDecoder.decode(str3, EncodingConfig.getInstance().charset);
                localAdItem3.setMenuName(str4);
              }
              // The sort menu type comes from type, whereas parseMenuList reads type_new. Sort
              // menu items get no tid, parentId or sortIndex.
              if (!localJSONObject4.isNull("type"))
                localAdItem3.setMenuType(localJSONObject4.getString("type"));
              localArrayList1.add(localAdItem3);
            }
            localAdResponse.setSortMenuList(localArrayList1);
          }
          if (!localJSONObject1.isNull("p"))
          {
            JSONArray localJSONArray1 = localJSONObject1.getJSONArray("p");
            int n = localJSONArray1.length();
            for (int i = 0; i < n; i++)
            {
              MenuItem2 localAdItem1 = new MenuItem2();
              JSONObject localJSONObject2 = localJSONArray1.getJSONObject(i);
              localAdItem1.setTid(localAdResponse.getTid());
              if (!localJSONObject2.isNull("keyid"))
                localAdItem1.setKeyId(localJSONObject2.getString("keyid"));
              if (!localJSONObject2.isNull("key"))
              {
                String str1 = localJSONObject2.getString("key");
                String str2 = str1;
                if (StringUtils.isUsable(str1))
                  str2 = URLDecoder.decode(str1, EncodingConfig.getInstance().charset);
                localAdItem1.setKeyword(str2);
              }
              if (!localJSONObject2.isNull("appicon"))
                localAdItem1.setAppIcon(localJSONObject2.getString("appicon"));
              if (!localJSONObject2.isNull("slogan"))
              {
                String str5 = localJSONObject2.getString("slogan");
                String str6 = str5;
                if (StringUtils.isUsable(str5))
                  str6 = URLDecoder.decode(str5, EncodingConfig.getInstance().charset);
                localAdItem1.setSlogan(str6);
              }
              localArrayList2.add(localAdItem1);
            }
            localAdResponse.setAdList(localArrayList2);
          }
        }
        // Only the keyword list is tested here, so a reply with sort menus but no p ends as 101003
        // while the sort menu list stays attached.
        if (localArrayList2.size() == 0)
        {
          SdkManager.getInstance().getClass();
          localAdResponse.setCode("101003");
          localAdResponse.setMsg("无默认分类数据记录");
        }
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        SdkManager.getInstance().getClass();
        localAdResponse.setCode("101001");
        localAdResponse.setMsg("默认分类列表数据-读取失败");
      }
      catch (UnsupportedEncodingException localUnsupportedEncodingException2)
      {
        localUnsupportedEncodingException2.printStackTrace();
        SdkManager.getInstance().getClass();
        localAdResponse.setCode("101001");
        localAdResponse.setMsg("默认分类列表数据-读取失败");
      }
    }
    else
    {
      SdkManager.getInstance().getClass();
      localAdResponse.setCode("201001");
      localAdResponse.setMsg("获取默认分类数据失败，网络连接不稳定或服务器未启动。");
    }
    return localAdResponse;
  }

  /**
   * Reads the reply to submitted feedback. The server's code and msg pass through, and a body
   * failing StringUtils.isValid or JSON parsing gets 201001 or 101001.
   */
  public static MenuResponse reportFeedback(String paramString)
  {
    SdkManager.getInstance().getClass();
    MenuResponse localAdResponse = new MenuResponse();
    if (StringUtils.isValid(paramString))
    {
      try
      {
        JSONObject localJSONObject = new JSONObject(paramString);
        if (!localJSONObject.isNull("code"))
          localAdResponse.setCode(localJSONObject.getString("code"));
        if (!localJSONObject.isNull("msg"))
          localAdResponse.setMsg(localJSONObject.getString("msg"));
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        SdkManager.getInstance().getClass();
        localAdResponse.setCode("101001");
        localAdResponse.setMsg("反馈上报-读取失败");
      }
    }
    else
    {
      SdkManager.getInstance().getClass();
      localAdResponse.setCode("201001");
      localAdResponse.setMsg("反馈上报失败，网络连接不稳定或服务器未启动。");
    }
    return localAdResponse;
  }

  /**
   * Parses a keyword search result into the ad list. Each p entry gives score, slogan and the
   * usual ad fields, with list type "0". p_recomid and keyid are read from the entry, whereas
   * parseSortList takes them from its caller. Any reply whose list ends empty, including every
   * code other than "100", becomes 101003.
   */
  public static MenuResponse parseSearchList(Context paramContext, String paramString)
  {
    String str1;
    try
    {
      str1 = "----getSearchList jsonStr---->" + URLDecoder.decode(paramString, EncodingConfig.getInstance().charset);
      SdkManager.getInstance().getClass();
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException1)
    {
      localUnsupportedEncodingException1.printStackTrace();
    }
    MenuResponse localAdResponse = new MenuResponse();
    Object localObject2 = "";
    ArrayList localArrayList = new ArrayList();
    if (StringUtils.isValid(paramString))
    {
      try
      {
        if (AdUtils.getOsSdkVersion(paramContext).equals("7"))
          paramString = paramString.replaceAll("\n", "");
        JSONObject localJSONObject1 = new JSONObject(paramString);
        if (!localJSONObject1.isNull("code"))
        {
          localObject2 = localJSONObject1.getString("code");
          localAdResponse.setCode((String)localObject2);
        }
        if (!localJSONObject1.isNull("msg"))
          localAdResponse.setMsg(localJSONObject1.getString("msg"));
        if (!localJSONObject1.isNull("datasize"))
          localAdResponse.setDataSize(localJSONObject1.getString("datasize"));
        if (!localJSONObject1.isNull("pagesize"))
          localAdResponse.setPageSize(localJSONObject1.getString("pagesize"));
        if (!localJSONObject1.isNull("tid"))
          localAdResponse.setTid(localJSONObject1.getString("tid"));
        if (!localJSONObject1.isNull("reqid"))
          localAdResponse.setReqId(localJSONObject1.getString("reqid"));
        SdkManager.getInstance().getClass();
        if (((String)localObject2).equals("100") && !localJSONObject1.isNull("p"))
        {
          JSONArray localJSONArray = localJSONObject1.getJSONArray("p");
          int i = localJSONArray.length();
          for (int j = 0; j < i; j++)
          {
            MenuItem2 localAdItem = new MenuItem2();
            JSONObject localJSONObject2 = localJSONArray.getJSONObject(j);
            localAdItem.setTid(localAdResponse.getTid());
            if (!localJSONObject2.isNull("score"))
            {
              String str2 = localJSONObject2.getString("score");
              String str3 = str2;
              if (StringUtils.isUsable(str2))
                str3 = URLDecoder.decode(str2, EncodingConfig.getInstance().charset);
              localAdItem.setScore(str3);
            }
            if (!localJSONObject2.isNull("slogan"))
            {
              String str4 = localJSONObject2.getString("slogan");
              String str5 = str4;
              if (StringUtils.isUsable(str4))
                str5 = URLDecoder.decode(str4, EncodingConfig.getInstance().charset);
              localAdItem.setSlogan(str5);
            }
            if (!localJSONObject2.isNull("adid"))
              localAdItem.setAdId(localJSONObject2.getString("adid"));
            if (!localJSONObject2.isNull("admodtime"))
              localAdItem.setAdModTime(localJSONObject2.getString("admodtime"));
            if (!localJSONObject2.isNull("appicon"))
              localAdItem.setAppIcon(localJSONObject2.getString("appicon"));
            if (!localJSONObject2.isNull("appname"))
            {
              String str6 = localJSONObject2.getString("appname");
              String str7 = str6;
              if (StringUtils.isUsable(str6))
                str7 = URLDecoder.decode(str6, EncodingConfig.getInstance().charset);
              localAdItem.setAppName(str7);
            }
            if (!localJSONObject2.isNull("appversion"))
              localAdItem.setAppVersion(localJSONObject2.getString("appversion"));
            if (!localJSONObject2.isNull("apppackagename"))
              localAdItem.setAppPackageName(localJSONObject2.getString("apppackagename"));
            if (!localJSONObject2.isNull("appcode"))
            {
              if (StringUtils.isUsable(localJSONObject2.getString("appcode")))
                localAdItem.setAppCode(localJSONObject2.getLong("appcode"));
              else
                localAdItem.setAppCode(0L);
            }
            if (!localJSONObject2.isNull("applink"))
              localAdItem.setAppLink(localJSONObject2.getString("applink"));
            if (!localJSONObject2.isNull("appsize"))
              localAdItem.setAppSize(localJSONObject2.getString("appsize"));
            if (!localJSONObject2.isNull("appstar"))
              localAdItem.setAppStar(localJSONObject2.getString("appstar"));
            if (!localJSONObject2.isNull("appdownloadnum"))
              localAdItem.setAppDownloadNum(localJSONObject2.getString("appdownloadnum"));
            if (!localJSONObject2.isNull("sharenum"))
              localAdItem.setShareNum(localJSONObject2.getString("sharenum"));
            if (!localJSONObject2.isNull("comnum"))
              localAdItem.setCommentNum(localJSONObject2.getString("comnum"));
            if (!localJSONObject2.isNull("favnum"))
              localAdItem.setFavoriteNum(localJSONObject2.getString("favnum"));
            if (!localJSONObject2.isNull("p_recomid"))
              localAdItem.setRecomId(localJSONObject2.getString("p_recomid"));
            if (!localJSONObject2.isNull("keyid"))
              localAdItem.setKeyId(localJSONObject2.getString("keyid"));
            // Search items keep list type "0", since this method takes no list type parameter.
            localAdItem.setListType("0");
            localArrayList.add(localAdItem);
          }
          localAdResponse.setAdList(localArrayList);
        }
        if (localArrayList.size() == 0)
        {
          SdkManager.getInstance().getClass();
          localAdResponse.setCode("101003");
          localAdResponse.setMsg("无关键字查询到的列表数据记录");
        }
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        SdkManager.getInstance().getClass();
        localAdResponse.setCode("101001");
        localAdResponse.setMsg("关键字查询到的列表数据-读取失败");
      }
      catch (UnsupportedEncodingException localUnsupportedEncodingException2)
      {
        localUnsupportedEncodingException2.printStackTrace();
        SdkManager.getInstance().getClass();
        localAdResponse.setCode("101001");
        localAdResponse.setMsg("关键字查询到的列表数据-读取失败");
      }
    }
    else
    {
      SdkManager.getInstance().getClass();
      localAdResponse.setCode("201001");
      localAdResponse.setMsg("获取关键字查询到的列表数据失败，网络连接不稳定或服务器未启动。");
    }
    return localAdResponse;
  }

  /**
   * Reads the reply to a heartbeat request and passes its code and msg through. Like the other
   * report methods, it has no "100" test and no line-feed stripping.
   */
  public static MenuResponse reportHeartbeat(String paramString)
  {
    try
    {
      String str1 = "----sendHeart jsonStr---->" + URLDecoder.decode(paramString, EncodingConfig.getInstance().charset);
      SdkManager.getInstance().getClass();
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
      localUnsupportedEncodingException.printStackTrace();
    }
    MenuResponse localAdResponse = new MenuResponse();
    if (StringUtils.isValid(paramString))
    {
      try
      {
        JSONObject localJSONObject = new JSONObject(paramString);
        if (!localJSONObject.isNull("code"))
          localAdResponse.setCode(localJSONObject.getString("code"));
        if (!localJSONObject.isNull("msg"))
          localAdResponse.setMsg(localJSONObject.getString("msg"));
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        SdkManager.getInstance().getClass();
        localAdResponse.setCode("101001");
        localAdResponse.setMsg("心跳请求-读取失败");
      }
    }
    else
    {
      SdkManager.getInstance().getClass();
      localAdResponse.setCode("201001");
      localAdResponse.setMsg("心跳请求上报失败，网络连接不稳定或服务器未启动。");
    }
    return localAdResponse;
  }

  /**
   * Parses push settings into a single detail item holding the interval, service time, start hour
   * and end hour. The tid is stored under tid_push together with DownloadRegistry's user fields.
   * Only a "100" reply without a usable p object is turned into 101003; other codes are returned
   * as sent. There is no UnsupportedEncodingException catch, since nothing is decoded in the try.
   */
  public static MenuResponse parsePushConfig(Context paramContext, String paramString)
  {
    try
    {
      String str1 = "----getPushConfig jsonStr---->" + URLDecoder.decode(paramString, EncodingConfig.getInstance().charset);
      SdkManager.getInstance().getClass();
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException1)
    {
      localUnsupportedEncodingException1.printStackTrace();
    }
    PushConfig localPushConfig2 = new PushConfig();
    MenuResponse localAdResponse = new MenuResponse();
    String localObject = "";
    if (StringUtils.isValid(paramString))
    {
      try
      {
        if (AdUtils.getOsSdkVersion(paramContext).equals("7"))
          paramString = paramString.replaceAll("\n", "");
        JSONObject localJSONObject1 = new JSONObject(paramString);
        if (!localJSONObject1.isNull("code"))
        {
          localObject = localJSONObject1.getString("code");
          localAdResponse.setCode(localObject);
        }
        if (!localJSONObject1.isNull("msg"))
          localAdResponse.setMsg(localJSONObject1.getString("msg"));
        if (!localJSONObject1.isNull("tid"))
        {
          localAdResponse.setTid(localJSONObject1.getString("tid"));
          SdkManager.getInstance().getClass();
          // The preferences are edited and committed only when tid is present. Because the tid
          // goes under tid_push, the tid stored by parseMenuList and parseAdList is left alone.
          SharedPreferences.Editor localEditor = paramContext.getSharedPreferences("jzad_30_userLogin", 0).edit();
          SdkManager.getInstance().getClass();
          localEditor.putString("tid_push", localJSONObject1.getString("tid"));
          SdkManager.getInstance().getClass();
          localEditor.putString("username", DownloadRegistry.userName);
          SdkManager.getInstance().getClass();
          localEditor.putString("m", DownloadRegistry.m);
          SdkManager.getInstance().getClass();
          localEditor.putString("channelid", DownloadRegistry.channelId);
          SdkManager.getInstance().getClass();
          localEditor.putString("appid", DownloadRegistry.appId);
          localEditor.commit();
        }
        if (!localJSONObject1.isNull("reqid"))
          localAdResponse.setReqId(localJSONObject1.getString("reqid"));
        SdkManager.getInstance().getClass();
        // The detail item is built only for code "100". For any other code, no 101003 is set, and
        // the server's code and msg are returned.
        if (localObject.equals("100"))
        {
          MenuItem2 localAdItem = null;
          if (!localJSONObject1.isNull("p"))
          {
            // The cast requires p to be a JSON object. An array under p fails with
            // ClassCastException, which the catch here does not handle.
            JSONObject localJSONObject2 = (JSONObject)localJSONObject1.get("p");
            if (StringUtils.isValid("" + localJSONObject2))
            {
              localAdItem = new MenuItem2();
              localAdItem.setTid(localAdResponse.getTid());
              localPushConfig2.getClass();
              // getLong and getInt accept numbers or numeric strings, so "gaping":"600000" works.
              // A non-numeric value throws, and the reply becomes 101001 with no detail item
              // attached. Absent values fall back to 1800000, "", 0 and 23.
              localAdItem.setPushInterval(!localJSONObject2.isNull("gaping") ? localJSONObject2.getLong("gaping") : 1800000L);
              localAdItem.setServiceTime(!localJSONObject2.isNull("servicetime") ? localJSONObject2.getString("servicetime") : "");
              localAdItem.setStartHour(!localJSONObject2.isNull("start") ? localJSONObject2.getInt("start") : 0);
              // The end-hour default is 23 here, while parsePushAd uses 24 for the same field.
              localAdItem.setEndHour(!localJSONObject2.isNull("end") ? localJSONObject2.getInt("end") : 23);
              localAdResponse.setDetailItem(localAdItem);
            }
          }
          // localAdItem stays null when p is absent, JSON null, or its text fails
          // StringUtils.isValid.
          if (localAdItem == null)
          {
            SdkManager.getInstance().getClass();
            localAdResponse.setCode("101003");
            localAdResponse.setMsg("无push配置参数数据记录");
          }
        }
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        SdkManager.getInstance().getClass();
        localAdResponse.setCode("101001");
        localAdResponse.setMsg("获取push配置参数数据-读取失败");
      }
    }
    else
    {
      SdkManager.getInstance().getClass();
      localAdResponse.setCode("201001");
      localAdResponse.setMsg("获取push配置参数数据失败，网络连接不稳定或服务器未启动。");
    }
    return localAdResponse;
  }

  /**
   * Parses push ads. The response-level gaping, servicetime, start and end are read with defaults
   * 1800000, "", 0 and 24. For code "100", each p entry is built with those values copied on, the
   * menu id "4000" and a set of integer flags. Only a "100" reply with no entries becomes 101003.
   */
  public static MenuResponse parsePushAd(Context paramContext, String paramString)
  {
    PushConfig localPushConfig = new PushConfig();
    try
    {
      String str1 = "----getPushAD jsonStr---->" + URLDecoder.decode(paramString, EncodingConfig.getInstance().charset);
      SdkManager.getInstance().getClass();
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
      localUnsupportedEncodingException.printStackTrace();
    }
    MenuResponse localAdResponse = new MenuResponse();
    String localObject1 = "";
    ArrayList localArrayList = new ArrayList();
    if (StringUtils.isValid(paramString))
    {
      try
      {
        if (AdUtils.getOsSdkVersion(paramContext).equals("7"))
          paramString = paramString.replaceAll("\n", "");
        JSONObject localJSONObject1 = new JSONObject(paramString);
        if (!localJSONObject1.isNull("code"))
        {
          localObject1 = localJSONObject1.getString("code");
          localAdResponse.setCode(localObject1);
        }
        if (!localJSONObject1.isNull("msg"))
          localAdResponse.setMsg(localJSONObject1.getString("msg"));
        if (!localJSONObject1.isNull("tid"))
          localAdResponse.setTid(localJSONObject1.getString("tid"));
        if (!localJSONObject1.isNull("reqid"))
          localAdResponse.setReqId(localJSONObject1.getString("reqid"));
        localPushConfig.getClass();
        // The push settings are read before the code test, so they are set on every parsed reply,
        // even one with a failing code. A non-numeric gaping, start or end throws, and the whole
        // reply becomes 101001.
        localAdResponse.setPushInterval(!localJSONObject1.isNull("gaping") ? localJSONObject1.getLong("gaping") : 1800000L);
        localAdResponse.setServiceTime(!localJSONObject1.isNull("servicetime") ? localJSONObject1.getString("servicetime") : "");
        localAdResponse.setStartHour(!localJSONObject1.isNull("start") ? localJSONObject1.getInt("start") : 0);
        localAdResponse.setEndHour(!localJSONObject1.isNull("end") ? localJSONObject1.getInt("end") : 24);
        SdkManager.getInstance().getClass();
        if (localObject1.equals("100"))
        {
          if (!localJSONObject1.isNull("p"))
          {
            JSONArray localJSONArray = localJSONObject1.getJSONArray("p");
            int i = localJSONArray.length();
            for (int j = 0; j < i; j++)
            {
              JSONObject localJSONObject2 = localJSONArray.getJSONObject(j);
              MenuItem2 localAdItem = new MenuItem2();
              localAdItem.setTid(localAdResponse.getTid());
              SdkManager.getInstance().getClass();
              localAdItem.setMenuId("4000");
              // The interval, hours and service time are copied from the response, so they must be
              // set above before this loop runs. Every item in one reply therefore shares them.
              localAdItem.setPushInterval(localAdResponse.getPushInterval());
              localAdItem.setStartHour(localAdResponse.getStartHour());
              localAdItem.setEndHour(localAdResponse.getEndHour());
              localAdItem.setServiceTime(localAdResponse.getServiceTime());
              if (!localJSONObject2.isNull("adclicktype"))
                localAdItem.setAdClickType(localJSONObject2.getString("adclicktype"));
              if (!localJSONObject2.isNull("appicontype"))
                localAdItem.setAppIconType(localJSONObject2.getString("appicontype"));
              // The flags must be numbers or numeric strings. A JSON boolean such as true makes
              // getInt throw, and the whole reply becomes 101001.
              if (!localJSONObject2.isNull("clearflag"))
                localAdItem.setClearFlag(localJSONObject2.getInt("clearflag"));
              if (!localJSONObject2.isNull("clickflag"))
                localAdItem.setClickFlag(localJSONObject2.getInt("clickflag"));
              if (!localJSONObject2.isNull("voiceflag"))
                localAdItem.setVoiceFlag(localJSONObject2.getInt("voiceflag"));
              if (!localJSONObject2.isNull("autowifidownflag"))
                localAdItem.setAutoWifiDownFlag(localJSONObject2.getInt("autowifidownflag"));
              if (!localJSONObject2.isNull("autodownflag"))
                localAdItem.setAutoDownFlag(localJSONObject2.getInt("autodownflag"));
              if (!localJSONObject2.isNull("autodownbackground2g"))
                localAdItem.setAutoDownBackground2g(localJSONObject2.getInt("autodownbackground2g"));
              if (!localJSONObject2.isNull("autodowndetail2g"))
                localAdItem.setAutoDownDetail2g(localJSONObject2.getInt("autodowndetail2g"));
              if (!localJSONObject2.isNull("downcontrol2g"))
                localAdItem.setDownControl2g(localJSONObject2.getInt("downcontrol2g"));
              if (!localJSONObject2.isNull("slogan"))
              {
                String str2 = localJSONObject2.getString("slogan");
                String str3 = str2;
                if (StringUtils.isUsable(str2))
                  str3 = URLDecoder.decode(str2, EncodingConfig.getInstance().charset);
                localAdItem.setSlogan(str3);
              }
              if (!localJSONObject2.isNull("adid"))
                localAdItem.setAdId(localJSONObject2.getString("adid"));
              if (!localJSONObject2.isNull("admodtime"))
                localAdItem.setAdModTime(localJSONObject2.getString("admodtime"));
              if (!localJSONObject2.isNull("appicon"))
                localAdItem.setAppIcon(localJSONObject2.getString("appicon"));
              if (!localJSONObject2.isNull("appname"))
              {
                String str4 = localJSONObject2.getString("appname");
                String str5 = str4;
                if (StringUtils.isUsable(str4))
                  str5 = URLDecoder.decode(str4, EncodingConfig.getInstance().charset);
                localAdItem.setAppName(str5);
              }
              if (!localJSONObject2.isNull("appversion"))
                localAdItem.setAppVersion(localJSONObject2.getString("appversion"));
              if (!localJSONObject2.isNull("apppackagename"))
                localAdItem.setAppPackageName(localJSONObject2.getString("apppackagename"));
              if (!localJSONObject2.isNull("appcode"))
              {
                if (StringUtils.isUsable(localJSONObject2.getString("appcode")))
                  localAdItem.setAppCode(localJSONObject2.getLong("appcode"));
                else
                  localAdItem.setAppCode(0L);
              }
              if (!localJSONObject2.isNull("applink"))
                localAdItem.setAppLink(localJSONObject2.getString("applink"));
              // bigicon, biglink, imageurl, appdevelop and contenturl are stored raw; among the
              // text fields, only slogan, appname and content are URL-decoded.
              if (!localJSONObject2.isNull("bigicon"))
                localAdItem.setBigIcon(localJSONObject2.getString("bigicon"));
              if (!localJSONObject2.isNull("biglink"))
                localAdItem.setBigLink(localJSONObject2.getString("biglink"));
              if (!localJSONObject2.isNull("appsize"))
                localAdItem.setAppSize(localJSONObject2.getString("appsize"));
              if (!localJSONObject2.isNull("content"))
              {
                String str6 = localJSONObject2.getString("content");
                String str7 = str6;
                if (StringUtils.isUsable(str6))
                  str7 = URLDecoder.decode(str6, EncodingConfig.getInstance().charset);
                localAdItem.setContent(str7);
              }
              if (!localJSONObject2.isNull("imageurl"))
                localAdItem.setImageUrl(localJSONObject2.getString("imageurl"));
              if (!localJSONObject2.isNull("appdevelop"))
                localAdItem.setAppDevelop(localJSONObject2.getString("appdevelop"));
              if (!localJSONObject2.isNull("contenturl"))
                localAdItem.setContentUrl(localJSONObject2.getString("contenturl"));
              localArrayList.add(localAdItem);
            }
            localAdResponse.setAdList(localArrayList);
          }
          // This check sits inside the "100" branch, so only a "100" reply with no entries becomes
          // 101003. Any other code is returned as the server sent it.
          if (localArrayList.size() == 0)
          {
            SdkManager.getInstance().getClass();
            localAdResponse.setCode("101003");
            localAdResponse.setMsg("无push广告数据记录");
          }
        }
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        SdkManager.getInstance().getClass();
        localAdResponse.setCode("101001");
        localAdResponse.setMsg("push广告数据-读取失败");
      }
      catch (UnsupportedEncodingException localUnsupportedEncodingException2)
      {
        localUnsupportedEncodingException2.printStackTrace();
        SdkManager.getInstance().getClass();
        localAdResponse.setCode("101001");
        localAdResponse.setMsg("push广告数据-读取失败");
      }
    }
    else
    {
      SdkManager.getInstance().getClass();
      localAdResponse.setCode("201001");
      localAdResponse.setMsg("获取push广告数据失败，网络连接不稳定或服务器未启动。");
    }
    return localAdResponse;
  }
}
