package com.welrimex.bm17.activities.fragments;

/**
 * Only the preference-key prefix of the achievements (one key per team code), which ManagerDraft
 * reads.
 */
public class FragmentAchievements {

	public static final String ACHIEVEMENT = "ACHIEVEMENT";

}
