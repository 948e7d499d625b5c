/*
 * The main screen's four tools, each with a drawable, a title and a short description. Declaration
 * order is the grid order, which the tests address through ordinal().
 */
package com.cyvidor.xycfilescan.App;

import com.cyvidor.xycfilescan.R;

public enum FileEnum {
    Scan(R.drawable.scan, "拍照扫描", "拍下文件转为扫描件"),
    Hand(R.drawable.hand, "手动调整", "选图旋转后保存"),
    Auto(R.drawable.auto, "自动裁剪", "选图自动裁出文件"),
    History(R.drawable.history, "历史记录", "查看保存的扫描件");

    private final int img;
    private final String name;
    private final String detail;

    FileEnum(int img, String name, String detail) {
        this.img = img;
        this.name = name;
        this.detail = detail;
    }

    public int getImg() {
        return img;
    }

    /**
     * Returns the display title, not the constant's name() such as Scan.
     */
    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }
}
