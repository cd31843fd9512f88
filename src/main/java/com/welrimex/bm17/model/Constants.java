package com.welrimex.bm17.model;

public class Constants {

    /**
     * Game modes: in basic mode the user keeps his team; in career mode he picks a new one every
     * season, among the teams his prestige allows.
     */
    public static final String GAME_MODE_BASIC = "BASIC";

    public static final String GAME_MODE_CAREER = "CAREER";

    /**
     * Starting salary caps of the 30 league teams, by conference (E, W), division (1-3) and team
     * (T1-T5). They all differ, so sorting the teams by salary cap gives one fixed order.
     */
    public static final int SALARY_CAP_TEAM_E1_T1 = 98500000;
    public static final int SALARY_CAP_TEAM_E1_T2 = 87000000;
    public static final int SALARY_CAP_TEAM_E1_T3 = 95000000;
    public static final int SALARY_CAP_TEAM_E1_T4 = 91500000;
    public static final int SALARY_CAP_TEAM_E1_T5 = 89000000;
    public static final int SALARY_CAP_TEAM_E2_T1 = 93000000;
    public static final int SALARY_CAP_TEAM_E2_T2 = 99000000;
    public static final int SALARY_CAP_TEAM_E2_T3 = 86000000;
    public static final int SALARY_CAP_TEAM_E2_T4 = 90500000;
    public static final int SALARY_CAP_TEAM_E2_T5 = 96500000;
    public static final int SALARY_CAP_TEAM_E3_T1 = 88500000;
    public static final int SALARY_CAP_TEAM_E3_T2 = 94000000;
    public static final int SALARY_CAP_TEAM_E3_T3 = 100000000;
    public static final int SALARY_CAP_TEAM_E3_T4 = 85500000;
    public static final int SALARY_CAP_TEAM_E3_T5 = 92000000;
    public static final int SALARY_CAP_TEAM_W1_T1 = 97000000;
    public static final int SALARY_CAP_TEAM_W1_T2 = 90000000;
    public static final int SALARY_CAP_TEAM_W1_T3 = 87500000;
    public static final int SALARY_CAP_TEAM_W1_T4 = 95500000;
    public static final int SALARY_CAP_TEAM_W1_T5 = 99500000;
    public static final int SALARY_CAP_TEAM_W2_T1 = 89500000;
    public static final int SALARY_CAP_TEAM_W2_T2 = 93500000;
    public static final int SALARY_CAP_TEAM_W2_T3 = 86500000;
    public static final int SALARY_CAP_TEAM_W2_T4 = 98000000;
    public static final int SALARY_CAP_TEAM_W2_T5 = 91000000;
    public static final int SALARY_CAP_TEAM_W3_T1 = 96000000;
    public static final int SALARY_CAP_TEAM_W3_T2 = 85000000;
    public static final int SALARY_CAP_TEAM_W3_T3 = 92500000;
    public static final int SALARY_CAP_TEAM_W3_T4 = 88000000;
    public static final int SALARY_CAP_TEAM_W3_T5 = 94500000;

    /**
     * The season-end cap update: a team gets SALARY_CAP_MAX, less SALARY_CAP_PLUS per place of its
     * final position, plus or minus multiples of SALARY_CAP_EXTRA for its playoff run.
     */
    public static final int SALARY_CAP_MAX = 100000000;

    public static final int SALARY_CAP_PLUS = 1000000;

    public static final int SALARY_CAP_EXTRA = 1000000;

}
