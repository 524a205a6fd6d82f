package com.talvetor.txrealtimelocation.beans;

import java.io.Serializable;
import java.util.List;

/**
 * One page of leave requests and the total count.
 */
public class LeaveListBean {

    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One leave request. It is passed to LeaveDetailActivity as an Intent extra. leaveState: 0 待审批,
     * 1 通过, 2 拒绝.
     */
    public static class RowsBean implements Serializable {

        private String leaveId;
        private String leaveTimeLong;
        private String leaveUserName;
        private String leaveType;
        private String leaveTime;
        private int leaveState;

        public String getLeaveId() {
            return leaveId;
        }

        public String getLeaveTimeLong() {
            return leaveTimeLong;
        }

        public String getLeaveUserName() {
            return leaveUserName;
        }

        public String getLeaveType() {
            return leaveType;
        }

        public String getLeaveTime() {
            return leaveTime;
        }

        public int getLeaveState() {
            return leaveState;
        }
    }
}
