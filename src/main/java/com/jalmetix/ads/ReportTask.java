/*
 * Thread started after a favourite is deleted. It reports one ReportData carrying the item's id
 * and type "0" through PushUtils.reportLogs, using the confirm listener's activity.
 */
package com.jalmetix.ads;

import java.util.ArrayList;
import java.util.List;

final class ReportTask extends Thread {

    private FavoriteConfirmListener task;

    ReportTask(FavoriteConfirmListener task) {
        super();
        this.task = task;
    }

    public final void run() {
        List logs = new ArrayList();
        
        ReportData log = new ReportData();
        log.setId(this.task.item.getId());
        log.setType("0");
        
        logs.add(log);
        
        PushUtils.reportLogs(this.task.activity, logs);
    }
}
