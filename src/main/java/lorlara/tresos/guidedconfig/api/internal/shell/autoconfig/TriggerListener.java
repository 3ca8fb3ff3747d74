/*
 * Callbacks for a trigger's check state changing or a trigger being selected.
 */
package lorlara.tresos.guidedconfig.api.internal.shell.autoconfig;

public interface TriggerListener {

    public void triggerChecked();


    public void triggerSelected();
}
