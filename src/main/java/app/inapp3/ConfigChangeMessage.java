/*
 * Builds configuration-change log text lazily through Function0. Kind 0 renders the handler's
 * stored meta as a bracketed type and value. Any other kind gives a fixed show message followed by
 * a shared prefix constant.
 */
package app.inapp3;

import app.config.ConfigChangeMeta;
import kotlin.jvm.functions.Function0;
import app.inapp.repository.RepositoryConstants;
import app.ui.ButtonUtils;

public final class ConfigChangeMessage implements Function0 {
    public final int kind;
    public final ConfigurationChangeHandler configChange;

    public ConfigChangeMessage(ConfigurationChangeHandler configChange, int kind) {
        this.kind = kind;
        this.configChange = configChange;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                StringBuilder builder = new StringBuilder();
                builder.append("InApp_9.9.1_ConfigurationChangeHandler updateActivityData() : configChangeMeta: configChangeMeta:[");
                // The meta field is cast to ConfigChangeMeta, so a value of another type throws
                // ClassCastException when the message is built.
                ConfigChangeMeta configChangeMeta = (ConfigChangeMeta) this.configChange.meta;
                // Passes appendWithSuffix the builder, which already holds the type and a comma,
                // together with the value and ']'; whatever it returns becomes the message.
                return ButtonUtils.appendWithSuffix(builder.append(configChangeMeta.type).append(", "), configChangeMeta.value, ']');
            }
            default: {
                this.configChange.getClass();
                StringBuilder builder = new StringBuilder();
                builder.append("InApp_9.9.1_ConfigurationChangeHandler showInAppOnConfigurationChange() : Will try to show in-app, ");
                // The constant is read at invoke time, not at construction, so the text holds its
                // value at the moment of logging.
                builder.append(RepositoryConstants.logPrefix);
                return builder.toString();
            }
        }
    }
}
