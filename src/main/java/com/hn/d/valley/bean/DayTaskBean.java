/*
 * Holds a set of counts plus a list of task entries. Each entry carries its own counts, a behavior
 * string with a description, and two int flags. Neither class has logic beyond getters and
 * setters, so every value is exactly what was last set or deserialized, and unset ints read as 0.
 */
package com.hn.d.valley.bean;

import java.util.List;

public class DayTaskBean {

    /**
     * The four counters are independent fields; no sum or remaining count is derived from them
     * here.
     */
    private int base_count;
    private int permanent_count;
    private int temporary_count;
    private int used_count;
    /**
     * Null until set, because no empty default is created, so callers that iterate it must handle
     * a missing list.
     */
    private List<TaskListBean> task_list;

    public int getBase_count() {
        return base_count;
    }

    public void setBase_count(int base_count) {
        this.base_count = base_count;
    }

    public int getPermanent_count() {
        return permanent_count;
    }

    public void setPermanent_count(int permanent_count) {
        this.permanent_count = permanent_count;
    }

    public int getTemporary_count() {
        return temporary_count;
    }

    public void setTemporary_count(int temporary_count) {
        this.temporary_count = temporary_count;
    }

    public int getUsed_count() {
        return used_count;
    }

    public void setUsed_count(int used_count) {
        this.used_count = used_count;
    }

    public List<TaskListBean> getTask_list() {
        return task_list;
    }

    public void setTask_list(List<TaskListBean> task_list) {
        this.task_list = task_list;
    }

    /**
     * Static nested class, so entries can be created or deserialized without an outer DayTaskBean.
     */
    public static class TaskListBean {

        private int add_count;
        private String behavior;
        private String behavior_desc;
        private int exec_count;
        /**
         * is_finished and is_permanent are plain ints, not booleans. Nothing here restricts them
         * to 0 or 1, so callers compare numbers.
         */
        private int is_finished;
        private int is_permanent;

        public int getIs_permanent() {
            return is_permanent;
        }

        public void setIs_permanent(int is_permanent) {
            this.is_permanent = is_permanent;
        }

        public String getBehavior() {
            return behavior;
        }

        public void setBehavior(String behavior) {
            this.behavior = behavior;
        }

        public String getBehavior_desc() {
            return behavior_desc;
        }

        public void setBehavior_desc(String behavior_desc) {
            this.behavior_desc = behavior_desc;
        }

        public int getAdd_count() {
            return add_count;
        }

        public void setAdd_count(int add_count) {
            this.add_count = add_count;
        }

        public int getIs_finished() {
            return is_finished;
        }

        public void setIs_finished(int is_finished) {
            this.is_finished = is_finished;
        }

        public int getExec_count() {
            return exec_count;
        }

        public void setExec_count(int exec_count) {
            this.exec_count = exec_count;
        }
    }
}
