/*
 * Switches NFC unlock on from the door's unlock settings, then plays the door against the phone's
 * host card emulation service. The test sends a SELECT, then a challenge. It decrypts the answer
 * with the protocol's fixed key and checks that it carries the card number derived from the door's
 * UID and the challenge's random bytes.
 */
package com.taltalia.qvfun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;

import com.taltalia.eye.AppRunner;
import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.manage.view.DeviceUnlockConfigActivity;
import com.taltalia.qvnfcunlock.credential.NfcCardNumberGenerator;
import com.taltalia.qvnfcunlock.crypto.FixedProtocolKeyProvider;
import com.taltalia.qvnfcunlock.hce.NfcDoorHostService;
import com.taltalia.qvnfcunlock.internal.HexCodec;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** NFC unlock is switched on in the unlock settings; the phone then answers the door's SELECT and challenge as its card. */
@RunWith(RobolectricTestRunner.class)
public class NfcUnlockTest {
    /**
     * Set by the test and read by `stop`; it stays null if setup fails early.
     */
    private DoorStation station;

    @After
    public void stop() {
        if (station != null) station.stop();
    }

    @Test
    public void cardEmulationAnswersTheDoor() throws Exception {
        // Robolectric reports no NFC features unless told to, so both NFC and host card emulation
        // are declared before the settings screen checks them.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true);
        station = new DoorStation();
        // The adapter is enabled so switching NFC unlock on is allowed to proceed.
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        DeviceUnlockConfigActivity config = DoorStation.advanced(station.fromList(19, RuntimeEnvironment.getApplication().getString(R.string.device_remote_configuration)), R.id.ov_unlock_config, DeviceUnlockConfigActivity.class);
        AppRunner.idle(1000);
        MyOptionView nfc = config.findViewById(R.id.ov_nfc_unlock);
        AppRunner.tap(nfc);
        AppRunner.idle(3000);
        // The switch reads on only after the up to 3000 ms the test gives the settings to apply.
        assertTrue(nfc.getSwitchStatus());

        NfcDoorHostService card = Robolectric.setupService(NfcDoorHostService.class);
        byte[] select = HexCodec.INSTANCE.decode("00A4040007F014B45565F495");
        // 90 00 is the ISO 7816 success status word.
        assertArrayEquals(new byte[]{(byte) 0x90, 0}, card.processCommandApdu(select, null));
        // These are the same bytes that end the challenge below; the decrypted answer must carry
        // them back.
        byte[] random = HexCodec.INSTANCE.decode("0102030405060708");
        byte[] challenge = HexCodec.INSTANCE.decode("80C000000EA1B2C3D4E5F60102030405060708");
        byte[] answer = card.processCommandApdu(challenge, null);
        // The answer ends with the two status bytes; everything before them is the encrypted text.
        assertArrayEquals(new byte[]{(byte) 0x90, 0}, Arrays.copyOfRange(answer, answer.length - 2, answer.length));
        byte[] key = FixedProtocolKeyProvider.INSTANCE.obtainKey();
        Cipher aes = Cipher.getInstance("AES/CBC/NoPadding");
        // CBC without padding, with the provider's key used as both key and IV.
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        // Trimming and removing NUL characters leaves only the text, even if the decrypted block
        // carries filler.
        String plain = new String(aes.doFinal(Arrays.copyOf(answer, answer.length - 2)), StandardCharsets.UTF_8).trim();
        String card0 = HexCodec.INSTANCE.encode(NfcCardNumberGenerator.INSTANCE.generate(DoorStation.UID));
        // The expected text is `#`, the card number's hex, `#`, and the random bytes' hex.
        assertEquals("#" + card0 + "#" + HexCodec.INSTANCE.encode(random), plain.replace("\0", ""));
    }
}
