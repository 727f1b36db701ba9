/*
 * Singleton stopwatch that holds a start time and four marks supplied by callers. Each getter
 * returns an elapsed difference as a decimal string in the callers' time units, and reset zeros
 * every field between runs.
 */
package com.selviria.multivoiceengins.report;

public class TimingRecorder {
    private  long startTime;
    private  long firstMark;
    private  long secondMark;
    private  long thirdMark;
    private  long fourthMark;

    public static TimingRecorder getInstance() {
        return TimingRecorder.TimingRecorderHolder.instance;
    }

    private TimingRecorder() {
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Example: startTime 1000 and firstMark 1300 give "300". If the mark is still zero after
     * reset, the result is the negated start time.
     */
    public String getFirstDuration() {
        return String.valueOf(firstMark - startTime);
    }

    public void setFirstMark(long firstMark) {
        this.firstMark = firstMark;
    }

    public String getSecondDuration(){
        return String.valueOf(secondMark - startTime);
    }

    public void setSecondMark(long secondMark) {
        this.secondMark = secondMark;
    }

    /**
     * Measured from the second mark, not from the start: secondMark 1500 and thirdMark 1800 give
     * "300". The fourth duration likewise counts from the third mark.
     */
    public String getThirdDuration(){
        return String.valueOf(thirdMark - secondMark);
    }

    public void setThirdMark(long thirdMark) {
        this.thirdMark = thirdMark;
    }

    public String getFourthDuration(){
        return String.valueOf(fourthMark - thirdMark);
    }

    public void setFourthMark(long fourthMark) {
        this.fourthMark = fourthMark;
    }

    public void reset(){
        startTime = 0l;
        firstMark = 0l;
        secondMark = 0l;
        thirdMark = 0l;
        fourthMark = 0l;
    }

    private static class TimingRecorderHolder {
        public static final TimingRecorder instance = new TimingRecorder();

        private TimingRecorderHolder() {
        }
    }
}
