/*
 * Reads the sign-in state through LoginStateUtil on every loadData call and fills the user block
 * from it. The saved amount is fetched from the server only for a signed-in user. The numbered
 * page codes go to the host activity, to a local activity or to a server web page opened with an
 * ACTION_VIEW intent. Sharing and both version checks each make one request and act only in its
 * callback. Both checks compare the server's version name with the one installed package version.
 */
package com.calleno.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.calleno.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.calleno.shoppingguide.page.index.aindex.IndexActivity;
import com.calleno.shoppingguide.page.index.personal.IndexPersonalView;
import com.calleno.shoppingguide.page.personal.login.UserLoginActivity;
import com.calleno.shoppingguide.util.http.HttpUtil;
import com.calleno.shoppingguide.util.log.LogUtil;
import com.calleno.shoppingguide.util.log.LoginStateUtil;
import com.dataoke.shoppingguide.app574088.R;
import com.google.gson.JsonObject;

/**
 * The personal tab: the signed-in user with the money saved, the entries to other pages, sharing
 * and the version checks.
 */
public class IndexPersonalPresenterImpl implements IndexPersonalPresenter {
    private final IndexPersonalView view;

    public IndexPersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        view.getLoginRegister().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getHostActivity().startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class));
            }
        });
        // Both blocks start with the installed package's version name; checkOldUpdate and
        // checkProUpdate later write their results to separate notification views.
        view.getVersionNameOld().setText(installedVersion());
        view.getVersionNamePro().setText(installedVersion());
    }

    /**
     * Signed in: the user's picture, name and saved money; signed out: the sign-in text.
     */
    @Override
    public void loadData() {
        Activity activity = view.getHostActivity();
        String user = LoginStateUtil.getUserName(activity);
        // A null user name means signed out: the sign-in entry shows and the name hides, and the
        // reverse when signed in.
        view.getLoginRegister().setVisibility(user == null ? View.VISIBLE : View.GONE);
        view.getUserName().setVisibility(user == null ? View.GONE : View.VISIBLE);
        // The saved amount is hidden on every call and shown again only after the server answers,
        // so an amount from an earlier call does not stay on screen while the request runs.
        view.getSaveMoneyLayout().setVisibility(View.GONE);
        if (user == null) {
            view.getUserLogo().setImageDrawable(null);
            return;
        }
        view.getUserName().setText(user);
        // Glide is given the application context, so the image load is not tied to the activity's
        // lifecycle.
        Glide.with(activity.getApplicationContext()).load(LoginStateUtil.getUserAvatar(activity)).into(view.getUserLogo());
        // The user name is URL-encoded so that spaces or symbols in it keep the query intact.
        HttpUtil.get(activity, "user/saving?user=" + Uri.encode(user), JsonObject.class, new HttpUtil.Callback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject saving) {
                // The reply is dropped if the views are gone or the user signed out while the
                // request ran.
                if (view.getSaveMoneyLayout() != null && LoginStateUtil.isLoggedIn(view.getHostActivity())) {
                    view.getSaveMoneyValue().setText(saving.get("saving").getAsString());
                    view.getSaveMoneyLayout().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtil.error("IndexPersonalPresenter-loadData-->" + e);
            }
        });
    }

    @Override
    public void onVisible() {
        loadData();
    }

    /**
     * 20005 favourites (its tab), 20006 footprint, 20007 suggestion, 20008 service, 20009 about
     * us, 20010 help (their web pages).
     */
    @Override
    public void openStatPage(int code) {
        Activity activity = view.getHostActivity();
        // Code 20005 requires the host to be the IndexActivity, since it is cast to switch tabs.
        if (code == 20005) {
            ((IndexActivity) activity).showTab(4);
        } else if (code == 20006) {
            activity.startActivity(new Intent(activity, BrowseGoodsActivity.class));
        } else {
            // The remaining codes index this array by their offset from 20007: 20009 - 20007 = 2
            // picks "about". Only 20007 to 20010 fall inside it.
            String[] pages = {"suggestion", "service", "about", "help"};
            openWebPage(pages[code - 20007]);
        }
    }

    /**
     * The shopping platform's pages: 30001 the cart, 30002 the orders.
     */
    @Override
    public void openMyPage(int code) {
        // Any code other than 30001 opens the orders page.
        openWebPage(code == 30001 ? "cart" : "orders");
    }

    private void openWebPage(String page) {
        // The page name is appended to "page/" and turned into a full address by HttpUtil.url,
        // then handed to whichever app handles ACTION_VIEW for it.
        openUrl(HttpUtil.url(view.getHostActivity(), "page/" + page));
    }

    private void openUrl(String url) {
        view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void share() {
        HttpUtil.get(view.getHostActivity(), "share", JsonObject.class, new HttpUtil.Callback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject share) {
                // The shared text is the server's text and link joined by one space; the chooser,
                // given no title, lets the user pick the receiving app.
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, share.get("text").getAsString() + " " + share.get("link").getAsString());
                view.getHostActivity().startActivity(Intent.createChooser(send, null));
            }

            @Override
            public void onFailure(Exception e) {
                Toast.makeText(view.getHostActivity(), R.string.error_network, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void checkOldUpdate() {
        checkUpdate("old", view.getVersionNameNotificationOld());
    }

    @Override
    public void checkProUpdate() {
        checkUpdate("pro", view.getVersionNameNotificationPro());
    }

    /**
     * Asks for the latest version of the kind: a newer pro version's download opens, and the
     * block's text says whether a newer one exists.
     */
    private void checkUpdate(final String kind, final TextView notification) {
        HttpUtil.get(view.getHostActivity(), "versions", JsonObject.class, new HttpUtil.Callback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject versions) {
                JsonObject latest = versions.getAsJsonObject(kind);
                String name = latest.get("version_name").getAsString();
                // Example: a server name "1.10" against an installed "1.9" counts as newer, so the
                // block shows the personal_new_version text with "1.10".
                boolean newer = isNewer(name, installedVersion());
                notification.setText(newer ? view.getHostActivity().getString(R.string.personal_new_version, name)
                        : view.getHostActivity().getString(R.string.personal_latest_version));
                // Only the pro kind acts on a newer version: it shows the download status and
                // opens the download address with an ACTION_VIEW intent. The old kind only updates
                // its text.
                if (newer && kind.equals("pro")) {
                    view.getDownloadStatusLayout().setVisibility(View.VISIBLE);
                    view.getDownloadStatus().setText(view.getHostActivity().getString(R.string.personal_downloading, name));
                    openUrl(latest.get("download_url").getAsString());
                }
            }

            @Override
            public void onFailure(Exception e) {
                Toast.makeText(view.getHostActivity(), R.string.error_network, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks the package manager for the app's own package info; the NameNotFoundException branch
     * yields an empty name.
     */
    private String installedVersion() {
        try {
            Activity activity = view.getHostActivity();
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Whether a dotted version name is later than another: 1.10 after 1.9. */
    static boolean isNewer(String version, String installed) {
        // Each dotted part is later parsed with Integer.parseInt, so parts must be decimal
        // integers; split takes a regex, hence the escaped dot.
        String[] a = version.split("\\.");
        String[] b = installed.split("\\.");
        // Parts compare numerically, left to right, with missing parts as 0. "2.0.1" against "2"
        // reaches i = 2, where 1 > 0 gives true. "2.0" against "2" finds no difference and gives
        // false.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                // The first differing part decides: "1.2.3" against "1.3" stops at i = 1, where 2
                // < 3 gives false.
                return x > y;
            }
        }
        return false;
    }
}
