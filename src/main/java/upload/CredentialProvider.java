/*
 * Turns the app's temporary credential into session credentials for the COS SDK. Each fetch copies
 * the temporary secret id, secret key, session token, start time and expiry time from the stored
 * credential. The base class decides when fetchNewCredentials runs.
 */
package upload;

import com.welvidor.ivp.core.api.model.Credential;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import org.jetbrains.annotations.NotNull;

public final class CredentialProvider extends BasicLifecycleCredentialProvider {

    public final Credential credential;

    public CredentialProvider(@NotNull Credential credential) {
        super();
        this.credential = credential;
    }

    @NotNull
    @Override
    public QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
        String secretId = credential.getCredentials().getTmpSecretId();
        String secretKey = credential.getCredentials().getTmpSecretKey();
        String token = credential.getCredentials().getSessionToken();
        long expiredTime = credential.getExpiredTime();
        long startTime = credential.getStartTime();
        // The constructor takes the start time before the expiry time, the reverse of the order in
        // which they are read above.
        return new SessionQCloudCredentials(secretId, secretKey, token, startTime, expiredTime);
    }
}
