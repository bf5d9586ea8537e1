// Stand-in for the host.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractContainerMenu {
	public final List<Slot> f_38839_ = new ArrayList<>();
	private final MenuType<?> menuType;
	public AbstractContainerMenu clientMenu;

	protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
		this.menuType = menuType;
	}

	public MenuType<?> m_6772_() {
		return menuType;
	}

	protected Slot m_38897_(Slot slot) {
		f_38839_.add(slot);
		return slot;
	}

	public Slot m_38853_(int index) {
		return f_38839_.get(index);
	}

	/**
	 * Copies slots straight into clientMenu rather than sending packets, and does nothing while
	 * clientMenu is null.
	 */
	public void m_38946_() {
		for (int i = 0; clientMenu != null && i < f_38839_.size(); i++)
			clientMenu.m_38853_(i).m_5852_(m_38853_(i).m_7993_());
	}

	public void m_6877_(Player player) {
	}
}
