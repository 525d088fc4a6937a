/*
 * Drives the invite-code screen through a refused code, then takes the no-code path to apply for
 * one with name, phone and SMS code. It checks that the application is stored and that the success
 * screen's back button starts the login screen.
 */
package com.ellalin.buyer.module.register.ui;

import com.ellalin.buyer.R;
import com.ellalin.buyer.module.login.ui.RLLoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** No invite code: apply for one with name, phone and SMS code; a wrong invite code is refused. */
public class RecommendCodeJobTest extends RegisterJobCase {

    /**
     * This number differs from the phones in the other register jobs, so the SMS code and the
     * stored application looked up by it belong to this job.
     */
    private static final String PHONE = "13700000051";

    @Test
    public void aUserWithoutInviteCodeAppliesForOne() {
        RLRecommendCodeEditActivity invite = start(RLRecommendCodeEditActivity.class);
        type(invite, R.id.cetc_invite_code, "ABC123");
        click(invite, R.id.tv_ok);
        assertEquals("推荐码无效", awaitToast());
        click(invite, R.id.tv_no_invite_code);

        RLRecommendCodeApplyActivity apply = follow(RLRecommendCodeApplyActivity.class);
        type(apply, R.id.cetc_name, "吴芳");
        type(apply, R.id.cetc_phone, PHONE);
        click(apply, R.id.tv_get_verification);
        // The SMS code can arrive after the click returns; polling until the server holds a
        // non-empty code for this phone keeps the next line from typing an empty one.
        await(() -> !server.lastCode(PHONE).isEmpty());
        type(apply, R.id.cetc_verification_code, server.lastCode(PHONE));
        click(apply, R.id.tv_apply);

        RLRecommendCodeEditSuccessActivity done = follow(RLRecommendCodeEditSuccessActivity.class);
        // The application must reach the server's store with both the phone and the name exactly
        // as typed.
        assertNotNull(store().first("recommendApplies", "RequestPhone", PHONE, "RequestName", "吴芳"));
        click(done, R.id.tv_back);
        assertEquals(RLLoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }
}
