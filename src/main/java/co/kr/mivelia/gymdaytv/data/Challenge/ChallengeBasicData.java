package co.kr.mivelia.gymdaytv.data.Challenge;

import java.util.Arrays;
import java.util.List;

/**
 * Facts about challenges the listing API does not send.
 */
public class ChallengeBasicData {

    // The ids of the free challenges; kept in step with the server's challenge list
    // (stubs/apiserver/data.json here).
    private static final List<Integer> FREE_CHALLENGE_IDS = Arrays.asList(1, 2, 6);

    public static List<Integer> getFreeChallengeIds() {
        return FREE_CHALLENGE_IDS;
    }
}
