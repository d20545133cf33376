/*
 * Groups examination statistics into four nested parts, each a separate static class held by
 * reference in the top-level bean, which only stores and returns them. A part that is never set
 * stays null, so callers must null-check it before reading its counters.
 */
package com.talvedor.learningplatform.main.learn.bean;

public class ExaminationStatisticsBean {


    private JoinTest joinTest;
    private Tested tested;
    private JoinPractice joinPractice;
    private Cumulative cumulative;

    public JoinTest getJoinTest() {
        return joinTest;
    }

    public void setJoinTest(JoinTest joinTest) {
        this.joinTest = joinTest;
    }

    public Tested getTested() {
        return tested;
    }

    public void setTested(Tested tested) {
        this.tested = tested;
    }

    public JoinPractice getJoinPractice() {
        return joinPractice;
    }

    public void setJoinPractice(JoinPractice joinPractice) {
        this.joinPractice = joinPractice;
    }

    public Cumulative getCumulative() {
        return cumulative;
    }

    public void setCumulative(Cumulative cumulative) {
        this.cumulative = cumulative;
    }

    /**
     * The nested classes are static, so they can be created without an outer instance. Their
     * fields have package access, so code in this package can read them without the getters.
     */
    public static class Cumulative {
        int count;
        /**
         * beat and correct are kept as strings, so any numeric use needs parsing by the caller;
         * count and questionsCount default to 0.
         */
        String beat;
        int questionsCount;
        String correct;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getBeat() {
            return beat;
        }

        public void setBeat(String beat) {
            this.beat = beat;
        }

        public int getQuestionsCount() {
            return questionsCount;
        }

        public void setQuestionsCount(int questionsCount) {
            this.questionsCount = questionsCount;
        }

        public String getCorrect() {
            return correct;
        }

        public void setCorrect(String correct) {
            this.correct = correct;
        }
    }

    public static class JoinPractice {
        /**
         * JoinPractice carries wait, start and end counters, whereas JoinTest has only wait and
         * start plus a time string.
         */
        int wait;
        int start;
        int end;

        public int getWait() {
            return wait;
        }

        public void setWait(int wait) {
            this.wait = wait;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }
    }

    public static class Tested {
        /**
         * Both counters are plain ints and read as 0 until set.
         */
        int total;
        int push;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPush() {
            return push;
        }

        public void setPush(int push) {
            this.push = push;
        }
    }

    public static class JoinTest {
        int wait;
        int start;
        /**
         * Unlike the other fields of these nested classes, recentTime is private and reachable
         * only through its accessors. It holds the time as a string and is never parsed here.
         */
        private String recentTime;

        public void setWait(int wait) {
            this.wait = wait;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getWait() {
            return wait;
        }

        public int getStart() {
            return start;
        }

        public String getRecentTime() {
            return recentTime;
        }

        public void setRecentTime(String recentTime) {
            this.recentTime = recentTime;
        }
    }
}
