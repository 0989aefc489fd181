/*
 * Exercises RealmController's user and product storage over a Realm that TestSupport.reset clears
 * before and after each test. One test takes users, products and a linked Challenge through a
 * close and reopen, a removal and two updateUserData calls. Another checks that each write made
 * outside a transaction throws and leaves the store unchanged. The third builds Challenge tables
 * by hand with one wrong column and checks that ChallengeRealmProxy.validateTable refuses each one
 * with the expected message.
 */
package co.kr.mivelia.gymdaytv.data.Realm;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import co.kr.mivelia.gymdaytv.TestSupport;
import co.kr.mivelia.gymdaytv.data.Realm.model.Challenge;
import co.kr.mivelia.gymdaytv.data.Realm.model.Product;
import co.kr.mivelia.gymdaytv.data.Realm.model.User;
import io.realm.ChallengeRealmProxy;
import io.realm.Realm;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Table;

@RunWith(RobolectricTestRunner.class)
public class RealmControllerTest {

    /**
     * Putting both annotations on one method makes every test start from a cleared store and leave
     * one behind.
     */
    @Before
    @After
    public void reset() {
        TestSupport.reset();
    }

    @Test
    public void storesUsersTheirChallengeAndProductsAcrossReopen() {
        RealmController store = RealmController.getInstance();
        store.addUser("kim", 7);
        store.addUser("lee", 8);
        store.addProduct(3);
        store.addProduct(5);
        assertEquals(2, store.getUsers().size());
        assertNull(store.getUser("park"));
        List<Integer> ids = new ArrayList<Integer>();
        for (Product product : store.getProducts()) {
            ids.add(product.getId());
        }
        assertEquals(Arrays.asList(3, 5), ids);

        // Linking a challenge changes managed objects, so it has to run between beginTransaction
        // and commitTransaction on the controller's Realm.
        Realm realm = store.getRealm();
        realm.beginTransaction();
        Challenge challenge = realm.createObject(Challenge.class);
        challenge.setChallengeName("plank");
        challenge.setChallengeDay(2);
        store.getUser("kim").setChallengeData(challenge);
        realm.commitTransaction();
        // Closing here and calling getInstance again makes the assertions below read the data back
        // through a reopened store.
        store.closeRealm();

        store = RealmController.getInstance();
        User kim = store.getUser("kim");
        User lee = store.getUser("lee");
        assertEquals(7, kim.getImageResId());
        assertEquals("plank", kim.getChallengeData().getChallengeName());
        assertEquals(2, kim.getChallengeData().getChallengeDay());
        assertNull(lee.getChallengeData());

        store.getRealm().beginTransaction();
        kim.removeFromRealm();
        store.getRealm().commitTransaction();
        // The removed object becomes invalid, while the other managed user object stays readable.
        assertFalse(kim.isValid());
        assertEquals("lee", lee.getName());
        assertEquals(1, store.getUsers().size());

        User renamed = new User();
        renamed.setName("lee");
        renamed.setImageResId(11);
        renamed.setChallengeData(challenge("lunge"));
        // A name already stored updates that user in place, so the count stays at 1. The new
        // challenge also shows through the earlier managed lee object.
        store.updateUserData(renamed);
        assertEquals(1, store.getUsers().size());
        assertEquals(11, store.getUser("lee").getImageResId());
        assertEquals("lunge", lee.getChallengeData().getChallengeName());

        User edited = new User();
        edited.setName("choi");
        edited.setChallengeData(challenge("squat"));
        // A name not yet stored is added as a new user, so the count goes from 1 to 2.
        store.updateUserData(edited);
        assertEquals("squat", store.getUser("choi").getChallengeData().getChallengeName());
        assertEquals(2, store.getUsers().size());
    }

    private static Challenge challenge(String name) {
        Challenge challenge = new Challenge();
        challenge.setChallengeName(name);
        return challenge;
    }

    @Test
    public void writesOutsideATransactionThrow() {
        RealmController store = RealmController.getInstance();
        store.addUser("kim", 7);
        Realm realm = store.getRealm();
        User kim = store.getUser("kim");
        // Creating, setting, removing and copying outside a transaction each throw
        // IllegalStateException, and the checks below show that none of them took effect.
        assertThrows(IllegalStateException.class, () -> realm.createObject(Product.class));
        assertThrows(IllegalStateException.class, () -> kim.setName("lee"));
        assertThrows(IllegalStateException.class, kim::removeFromRealm);
        assertThrows(IllegalStateException.class, () -> realm.copyToRealmOrUpdate(new User()));
        assertEquals(0, store.getProducts().size());
        assertEquals("kim", store.getUsers().get(0).getName());
        assertEquals(1, store.getUsers().size());
    }

    @Test
    public void validateTableRefusesAChallengeTableOfTheWrongShape() {
        // An integer column where challengeName's string should be fails on its type. Renaming the
        // last column to legCount fails because lowerBodyCount is then not found.
        assertRefused(2, "challengeName", ColumnType.INTEGER, "Invalid type 'String' for field 'challengeName'");
        assertRefused(9, "legCount", ColumnType.INTEGER, "Field 'lowerBodyCount' not found for type Challenge");
    }

    /**
     * Builds the ten Challenge columns with the one at the given position replaced.
     */
    private static void assertRefused(int position, String name, ColumnType type, String message) {
        // The expected shape is challengeName at position 2 as a string and every other column as
        // an integer.
        String[] names = {"challengeId", "challengeDay", "challengeName", "allBodyCount", "chestCount",
                "backCount", "sholderCount", "armCount", "abdominalCount", "lowerBodyCount"};
        // A separate transaction on its own file gives an empty class_Challenge table to fill
        // column by column.
        ImplicitTransaction transaction = new ImplicitTransaction("old.realm");
        Table table = transaction.getTable("class_Challenge");
        for (int i = 0; i < names.length; i++) {
            if (i == position) {
                table.addColumn(type, name);
            } else {
                table.addColumn(i == 2 ? ColumnType.STRING : ColumnType.INTEGER, names[i]);
            }
        }
        RealmMigrationNeededException e = assertThrows(RealmMigrationNeededException.class,
                () -> ChallengeRealmProxy.validateTable(transaction));
        assertEquals(message, e.getMessage());
    }
}
