/*
 * Decides whether a remote system notice should be shown and starts fetching the newest one.
 * fetchNewestNotice sends the stored local notice's number to GeneralService with an
 * ActiveNoticeCallback holding this manager, and showNewestNotice broadcasts the show action
 * unless the application's trialNoticeShown flag is set. isNeedShowNotice applies the rules: the
 * notice must be unexpired and match the device language, and in the normal case the package name
 * too; a user who closed notices still gets it once during its last day.
 */
package com.elnotra.dev;

import android.content.Context;
import android.content.Intent;

import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.Notice;
import com.ixtetro.icontrol.net.GeneralService;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 管理系统通知：各种活动
 */
public final class SysNoticeManager {

   Context context;
   IControlApplication app;
   DatabaseManager noticeStore;

   public SysNoticeManager(final Context context) {
      this.context = context;
      // The cast requires the application object to be an IControlApplication; otherwise
      // construction throws ClassCastException.
      this.app = (IControlApplication) context.getApplicationContext();
      this.noticeStore = DatabaseManager.getInstance();
   }

   static void showNewestNotice(final SysNoticeManager manager) {
      // Nothing is broadcast once the application's trialNoticeShown flag is true.
      if (!manager.app.trialNoticeShown) {
         final Intent intent = new Intent();
         intent.setAction("action_show_newest_notice");
         manager.context.sendBroadcast(intent);
      }
   }

   public final void fetchNewestNotice() {
      final GeneralService generalService = GeneralService.getInstance(this.context);

      // Without a network only a log line is written and no request is made.
      if (!DeviceUtil.isNetworkAvailable()) {
         Logger.info("ActivieServiceManager", "没有网络，无法获取活动信息");
      } else {
         Notice notice;
         String noticeNumber;
         Logger.debug("ActivieServiceManager", "getNewestSysNotice....获取本地活动数据。。。。");
         notice = this.noticeStore.getLocalNotice();

         Logger.warn("ActivieServiceManager", "获取服务器活动数据....");
         // With no stored notice an empty number is sent.
         noticeNumber = notice == null ? "" : notice.getNotice_number();
         generalService.loadNewestNotice(noticeNumber, new ActiveNoticeCallback(this));
      }
   }

   public final boolean isNeedShowNotice(final Notice notice) {

      final Date now, end_time;
      final SimpleDateFormat sdf;
      boolean result;

      // A null notice, language list or end time returns false before any date work.
      if (notice == null || notice.getLangue() == null || notice.getEnd_time() == null) {
         result = false;
      } else {
         Logger.debug("ActivieServiceManager", "isNeedShowSysNotice...........获取本地活动数据。。。。");
         now = new Date();
         sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

         Logger.verbose("ActivieServiceManager", "isNeedShowSysNotice........NOTICE --->  now=" + sdf.format(now));
         end_time = notice.getEnd_time();
         Logger.error("ActivieServiceManager", "isNeedShowSysNotice......NOTICE --->  end_time=" + sdf.format(end_time));

         // Splits on whether the user closed notices: if not, the notice needs time left, a
         // language match and a package match; if so, it is forced only within its final 24 hours
         // and only once per notice number.
         if (!this.app.isUserClosedNotice()) {
            Logger.warn("ActivieServiceManager", "isNeedShowSysNotice......##################.......\u7528\u6237\u672a\u9009\u62e9\u201c\u4e0d\u518d\u63d0\u793a..........now.before end time = " + now
                  .before(end_time));
            // before is strict, so a notice whose end_time equals now counts as expired.
            if (now.before(end_time)) {
               Logger.error("ActivieServiceManager",
                     "isNeedShowSysNotice......##################............\u5728\u901a\u77e5\u6709\u6548\u671f\u524d,\u53ef\u5c55\u793a....");
               final String noticeLangues = notice.getLangue();

               Logger.warn("ActivieServiceManager", "isNeedShowSysNotice.................notice_langues=" + noticeLangues);
               if (noticeLangues != null) {
                  // contains is a substring test against the notice's language list, not an exact
                  // match of one entry.
                  final String localLangue = "" + Language.detectLanguage().getCode();
                  if (noticeLangues.contains(localLangue)) {
                     Logger.verbose("ActivieServiceManager",
                           "isNeedShowSysNotice.................localLangue=" + localLangue + ",本地语言在语言条件之内");
                     final String packageName = IControlApplication.getInstance().getPackageName();
                     Logger.warn("ActivieServiceManager",
                           "isNeedShowSysNotice......判断包名..........packageName = " + packageName + " , notice.packageNames = " + notice
                                 .getPackage_names());
                     // The package check is made only in this branch; the forced branch below
                     // checks language alone.
                     if (notice.matchPackageName(packageName)) {
                        Logger.verbose("ActivieServiceManager", "isNeedShowSysNotice................包名符合");
                        result = true;
                     } else {
                        Logger.info("ActivieServiceManager", "isNeedShowSysNotice.....!!!!!!!!!...........包名不符合");
                        result = false;
                     }
                  } else {
                     Logger.info("ActivieServiceManager", "isNeedShowSysNotice.................localLangue=" + localLangue + ",本地语言不在语言条件之内，不发出显示通知");
                     result = false;
                  }
               } else {
                  result = false;
               }
            } else {
               Logger.info("ActivieServiceManager", "isNeedShowSysNotice......!!!!!!!!!!!!!............过期通知...");
               result = false;
            }
         } else {
            Logger.warn("ActivieServiceManager", "isNeedShowSysNotice......$$$$$$$$$$$$$$$$.......用户选择的“不再提示");
            // 24 * 3600 * 1000L is 86,400,000 ms. end_time minus now must be positive and below it,
            // and the notice must not have been force-opened before.
            if (now.before(end_time) && end_time.getTime() - now.getTime() < 24 * 3600 * 1000L && !IControlApplication.isForceOpenedNotice(notice.getNotice_number())) {
               Logger.warn("ActivieServiceManager",
                     "isNeedShowSysNotice......$$$$$$$$$$$$$$$$$$$$...............用户选择的“不再提示”，但是当前时间是通知的最后一天，而且此次通知未强制通知过");
               // The number is stored as force-opened before the language check, so a language
               // mismatch still uses up this notice's one forced showing.
               this.app.setForceOpenedNoticeNumber(notice.getNotice_number());
               final String noticeLangues = notice.getLangue();
               Logger.warn("ActivieServiceManager", "isNeedShowSysNotice.................notice_langues=" + noticeLangues);
               if (noticeLangues != null) {
                  final String localLangue = "" + Language.detectLanguage().getCode();
                  if (noticeLangues.contains(localLangue)) {
                     Logger.verbose("ActivieServiceManager", "isNeedShowSysNotice.................localLangue=" + localLangue + ",本地语言在语言条件之内，发出显示通知");
                     result = true;
                  } else {
                     Logger.info("ActivieServiceManager",
                           "isNeedShowSysNotice.................localLangue=" + localLangue + ",本地语言不在语言条件之内，不发出显示通知");
                     result = false;
                  }
               } else {
                  result = false;
               }
            } else {
               Logger.info("ActivieServiceManager", "isNeedShowSysNotice......!!!!!!!!!!!!!............未满足强制通知条件....");
               result = false;
            }
         }
      }

      return result;
   }
}
