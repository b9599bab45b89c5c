package android.popper.app;

public final class ProfileTask extends Refresher {
	@Override
	public final ConfigFlags createList() {
		return new ConfigFlags();
	}

	@Override
	public final String getLabel() {
		return KeyProvider.registry.current().key();
	}

	public ProfileTask(EventCallback callback, SettingsStore settings) {
		super(callback, settings);
	}
}
