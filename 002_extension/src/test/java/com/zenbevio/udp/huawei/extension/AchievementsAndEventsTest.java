/*
 * Drives UdpAchievementsImpl and UdpEventsImpl against the Huawei extension. Host starts an
 * activity and signs in a named player, and Rec captures whatever each callback receives. The
 * achievement test takes one player's achievements through reveal, increment, setSteps and unlock,
 * checking the list after each stage. The event test checks that counters add up and that lookup
 * by id works. Both confirm that an unknown id ends in ApiException.UNKNOWN_ID.
 */
package com.zenbevio.udp.huawei.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.AchievementsClient;
import com.zenbevio.udp.extension.sdk.games.achievement.AchievementsCallback;
import com.zenbevio.udp.extension.sdk.games.achievement.UdpAchievementsImpl;
import com.zenbevio.udp.extension.sdk.games.entity.AchievementEntity;
import com.zenbevio.udp.extension.sdk.games.entity.EventEntity;
import com.zenbevio.udp.extension.sdk.games.event.EventsCallback;
import com.zenbevio.udp.extension.sdk.games.event.UdpEventsImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AchievementsAndEventsTest {

    /**
     * Flattens the current list into id:state:current/total strings, so one assertion checks every
     * achievement; forceReload is always true here.
     */
    private static String achievements(Activity activity) {
        Rec list = new Rec();
        UdpAchievementsImpl.getAchievementList(activity, true, list.as(AchievementsCallback.OnGetAchievementList.class));
        List<String> got = new ArrayList<>();
        for (AchievementEntity a : list.<List<AchievementEntity>>value()) {
            got.add(a.getAchievementId() + ":" + a.getState() + ":" + a.getCurrentSteps() + "/" + a.getTotalSteps());
        }
        return got.toString();
    }

    @Test
    public void achievementsChangeAsTheyAreRevealedSteppedAndUnlocked() {
        Activity activity = Host.start();
        Host.signIn(activity, "ach-ann");
        // Starting states: first_win and collector at 2, secret at 3; only collector has steps, 0
        // of 10.
        assertEquals("[first_win:2:0/0, collector:2:0/10, secret:3:0/0]", achievements(activity));
        Rec intent = new Rec();
        UdpAchievementsImpl.getAchievementsIntent(activity, intent.as(AchievementsCallback.OnGetAchievementsIntent.class));
        assertEquals(AchievementsClient.ACTION_SHOW_ACHIEVEMENTS, intent.<Intent>value().getAction());

        UdpAchievementsImpl.reveal(activity, "secret");
        UdpAchievementsImpl.increment(activity, "collector", 3);
        Rec grown = new Rec();
        UdpAchievementsImpl.asyncIncrement(activity, "collector", 4, grown.as(AchievementsCallback.OnIncrement.class));
        assertFalse(grown.<Boolean>value());
        UdpAchievementsImpl.setSteps(activity, "collector", 5);
        // Trace: collector got 3 plus 4 for 7, and setSteps 5 did not lower it; reveal moved
        // secret from 3 to 2, still locked.
        assertEquals("[first_win:2:0/0, collector:2:7/10, secret:2:0/0]", achievements(activity));
        Rec stepped = new Rec();
        UdpAchievementsImpl.asyncSetSteps(activity, "collector", 10, stepped.as(AchievementsCallback.OnSetSteps.class));
        assertTrue(stepped.<Boolean>value());
        UdpAchievementsImpl.unlock(activity, "first_win");
        Rec unlocked = new Rec();
        UdpAchievementsImpl.asyncUnlock(activity, "secret", unlocked.as(AchievementsCallback.OnUnlock.class));
        Rec revealed = new Rec();
        UdpAchievementsImpl.asyncReveal(activity, "secret", revealed.as(AchievementsCallback.OnReveal.class));
        assertEquals("[onSuccess]", unlocked.calls.toString());
        assertEquals("[onSuccess]", revealed.calls.toString());
        // After unlock, setting 10 steps and the async unlock, every achievement reads state 1 and
        // collector shows 10/10.
        assertEquals("[first_win:1:0/0, collector:1:10/10, secret:1:0/0]", achievements(activity));

        Rec unknown = new Rec();
        UdpAchievementsImpl.asyncUnlock(activity, "nope", unknown.as(AchievementsCallback.OnUnlock.class));
        assertEquals(ApiException.UNKNOWN_ID, unknown.failure.getCode());
    }

    @Test
    public void eventsGrowByWhatIsSentAndAreListedAllOrById() {
        Activity activity = Host.start();
        Host.signIn(activity, "ev-ann");
        UdpEventsImpl.increment(activity, "coins", 5);
        UdpEventsImpl.increment(activity, "coins", 7);
        Rec all = new Rec();
        UdpEventsImpl.getEventList(activity, true, all.as(EventsCallback.OnGetEventList.class));
        List<EventEntity> events = all.value();
        assertEquals("Coins found", events.get(0).getName());
        // The two increments on coins, 5 and 7, sum to 12.
        assertEquals(12, events.get(0).getValue());
        assertEquals("Player ev-ann", events.get(0).getPlayer().getDisplayName());
        assertTrue(events.get(0).isVisible());
        assertFalse(events.get(1).isVisible());

        Rec byIds = new Rec();
        UdpEventsImpl.getEventListByIds(activity, false, new String[]{"deaths"}, byIds.as(EventsCallback.OnGetEventList.class));
        assertEquals("deaths", byIds.<List<EventEntity>>value().get(0).getEventId());
        // Only the requested id comes back, even though forceReload is false.
        assertEquals(1, byIds.<List<EventEntity>>value().size());
        Rec unknown = new Rec();
        UdpEventsImpl.getEventListByIds(activity, false, new String[]{"coins", "nope"}, unknown.as(EventsCallback.OnGetEventList.class));
        assertEquals(ApiException.UNKNOWN_ID, unknown.failure.getCode());
    }
}
