/*
 * One history row, with fields in the table's column order; id is null for a row not yet stored,
 * because the table assigns it.
 */
package com.cyvidor.xycfilescan.Bean.SQL;

public class HistoryBean {
    public final Long id;
    public final String imgPath;
    public final String resultPath;
    public final String time;
    public final int num;

    public HistoryBean(Long id, String imgPath, String resultPath, String time, int num) {
        this.id = id;
        this.imgPath = imgPath;
        this.resultPath = resultPath;
        this.time = time;
        this.num = num;
    }
}
