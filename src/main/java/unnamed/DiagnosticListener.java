/*
 * Receives a notice for each diagnostic the profile installer reports.
 */
package unnamed;

/**
 * Told of the profile installer's diagnostics.
 */
public interface DiagnosticListener {
    void onDiagnostic();
}
