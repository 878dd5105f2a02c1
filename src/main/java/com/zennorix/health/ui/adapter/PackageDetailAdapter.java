/*
 * Renders a package's detail screen as two list rows from one recycled layout. Row 0 holds the
 * price, summary, image banner, creator avatar and a product list whose entries open product
 * pages. Row 1 loads the package's HTML description into a WebView. The package must be set before
 * rows are requested; until then the count is zero.
 */
package com.zennorix.health.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennorix.health.R;
import com.zennorix.health.bean.RespPackage;
import com.zennorix.health.bean.RespProduct;
import com.zennorix.health.ui.widget.AvatarView;
import com.zennorix.health.ui.widget.banner.BannerConfig;
import com.zennorix.health.ui.widget.banner.SimpleImageBanner;
import com.norvivel.core.utils.AppLog;
import com.norvivel.core.utils.CollectionUtils;

import java.util.ArrayList;

public class PackageDetailAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater inflater;
    /**
     * The single source for both rows; null means the list is empty.
     */
    private RespPackage packageInfo;

    public RespPackage getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(RespPackage packageInfo) {
        this.packageInfo = packageInfo;
    }

    public PackageDetailAdapter(Context context) {
        super();

        this.context = context;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Exactly two rows whenever a package is set, and none otherwise.
        return packageInfo != null ? 2 : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        PackageDetailHolder holder;
        // Row views are cached in a holder on the view's tag, so recycling skips lookups.
        if (convertView == null) {
            holder = new PackageDetailHolder();
            convertView = inflater.inflate(R.layout.list_cell_package_detail, null);
            holder.banner = (SimpleImageBanner) convertView.findViewById(R.id.package_banner);
            holder.topLayout = (LinearLayout) convertView.findViewById(R.id.package_top);
            holder.priceText = (TextView) convertView.findViewById(R.id.package_price);
            holder.avatar = (AvatarView) convertView.findViewById(R.id.iv_avatar);
            holder.avatarName = (TextView) convertView.findViewById(R.id.iv_avatar_name);
            holder.descText = (TextView) convertView.findViewById(R.id.package_desc);
            holder.productsLayout = (LinearLayout) convertView.findViewById(R.id.p_ss);

            holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.package_detail);
            holder.detailWebView = (WebView) convertView.findViewById(R.id.package_webview);

            convertView.setTag(holder);
        } else {
            holder = (PackageDetailHolder) convertView.getTag();
        }

        AppLog.debug("getView-->position:" + position);

        // Row 0 shows the package summary, row 1 its HTML description
        if (position == 0) {
            holder.topLayout.setVisibility(View.VISIBLE);
            holder.detailLayout.setVisibility(View.GONE);
            if (packageInfo != null) {
                // setScale(2) without a rounding mode pads the price to two decimals, so 9.9
                // becomes 9.90, and throws ArithmeticException if more non-zero decimals are
                // present.
                holder.priceText.setText(packageInfo.getPrice().setScale(2).toPlainString());
                holder.descText.setText(packageInfo.getSummary());

                // Image entries are converted to banner items; the banner is filled, scrolled and
                // given a listener only when that list is non-empty.
                ArrayList images = BannerConfig.toBannerItems(packageInfo.getImages());

                if (CollectionUtils.isNotEmpty(images)) {
                    holder.banner.setSource(images).startScroll();
                    holder.banner.setOnItemClickL(new BannerItemClickListener(this));
                }

                holder.avatar.setAvatarUrl(packageInfo.getPortrait());
                holder.avatarName.setText(packageInfo.getCreator());

                // products
                holder.productsLayout.removeAllViews();
                // The layout was cleared just before, so a recycled row lists each product once;
                // each product gets its own inflated view with its name and a count such as "x3".
                for (RespProduct p : packageInfo.getProducts()) {
                    View productView = inflater.inflate(R.layout.package_product_item, null);
                    TextView productNameView = (TextView) productView.findViewById(R.id.p_1);

                    productNameView.setText(p.getName());
                    TextView pCountView = (TextView) productView.findViewById(R.id.p_1s);
                    pCountView.setText("x" + p.getNum());

                    // Each product view carries a listener bound to that product, which opens its
                    // detail page.
                    productView.setOnClickListener(new PackageProductClickListener(this, p));
                    holder.productsLayout.addView(productView);
                }

            }
        } else {
            // Row 1 reads packageInfo without a check; the package exists because the count is two
            // only when one is set.
            holder.topLayout.setVisibility(View.GONE);
            holder.detailLayout.setVisibility(View.VISIBLE);
            StringBuilder temp = new StringBuilder();
            // The description is wrapped in a full HTML page with a style block and a white body
            // background.
            temp.append("<html><head><style>img{width:100%;body{margin-top:0px;padding-top:0px;}}</style></head><body bgcolor=\"#FFFFFF\">");
            temp.append(packageInfo.getDescription());
            temp.append("</body></html>");
            AppLog.debug(temp.toString());
            // An empty base URL, the HTML mime type and UTF-8 encoding are passed; the description
            // is inserted as is, without escaping.
            holder.detailWebView.loadDataWithBaseURL("", temp.toString(), "text/html", "UTF-8", "");

        }

        convertView.setBackgroundColor(context.getResources().getColor(R.color.window_background));

        return convertView;
    }

    /**
     * Holds the views of both row kinds, since one layout serves the summary and the description
     * rows.
     */
    static class PackageDetailHolder {
        SimpleImageBanner banner;

        LinearLayout topLayout;
        public TextView priceText;
        AvatarView avatar;
        public TextView avatarName;
        public TextView descText;
        public LinearLayout productsLayout;
        public LinearLayout detailLayout;
        public WebView detailWebView;
    }

}
