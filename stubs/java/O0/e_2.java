package O0;

import java.io.Serializable;

/**
 * Stand-in for ProfileInstaller.DiagnosticsCallback under the names CallbackAdapter's
 * profile-installer role overrides (the served interface names them onResultReceived and
 * onDiagnosticReceived): only those two methods.
 */
public interface e_2 {
    void c(int resultCode, Serializable data);

    void K();
}
