/*
 * Adds sell-price lines to item tooltips on the client. It stops early when tooltips are off in
 * SETTINGS, when limitToIP is on and the server string does not contain targetIP, or when the
 * stack fails the m_41619_ check. Otherwise it shows either a saturation warning, or a unit price
 * plus a total for stacks larger than one.
 */
package net.mcreator.dynamic_economy.client.gui;

import java.util.Locale;

import net.mcreator.dynamic_economy.network.Dynamicprice;
import net.mcreator.dynamic_economy.network.PriceDataMessage;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class Infobulle {

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        if (!Dynamicprice.SETTINGS.showTooltip) return;

        // --- LOGIQUE DE L'ADRESSE IP ---
        if (Dynamicprice.SETTINGS.limitToIP) {
            ServerData serverData = Minecraft.m_91087_().m_91089_();

            if (serverData == null) return; // On ne peut pas récupérer l'IP (ex: solo)

            // On normalise les adresses pour éviter les problèmes de casse
            String currentIP = serverData.f_105363_.toLowerCase();
            String allowedIP = Dynamicprice.SETTINGS.targetIP.toLowerCase(); // ta ip
            // The test is a substring match on the lowercased strings, so a target of
            // "abc.example" also passes "play.abc.example:25565".
            if (!currentIP.contains(allowedIP)) {
                return;
            }
        }
        ItemStack stack = event.getItemStack();
        if (stack.m_41619_()) return;

        String id = ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString();

        // isSaturated reads the MARKET map held in this process, and a saturated item shows only
        // the red warning with no price.
        if (Dynamicprice.isSaturated(id)) {
            event.getToolTip().add(Component.m_237113_("MARKET SATURATED").m_130944_(ChatFormatting.RED, ChatFormatting.BOLD));
        } else {
            // When m_91089_() gives null, the price is computed locally from MARKET. Otherwise it
            // comes from the received CLIENT_PRICES, where an unknown id gives 0.0 and, through
            // the check below, no price lines.
            double unitPrice = Minecraft.m_91087_().m_91089_() == null ? Dynamicprice.getPlayerSellPrice(id) : PriceDataMessage.CLIENT_PRICES.getOrDefault(id, 0.0);
            if (unitPrice > 0) {
                // With decimals on, 12.345 shows as "12.35" with a dot separator whatever the
                // system locale. With decimals off, it is floored to "12".
                String priceStr = Dynamicprice.SETTINGS.allowDecimals ?
                        String.format(Locale.US, "%.2f", unitPrice) :
                        String.valueOf((int) Math.floor(unitPrice));

                event.getToolTip().add(Component.m_237113_("Unit Price: ").m_130940_(ChatFormatting.GRAY)
                        .m_7220_(Component.m_237113_(priceStr + "$").m_130940_(ChatFormatting.GOLD)));

                if (stack.m_41613_() > 1) {
                    // The total uses the unformatted unit price, so with decimals off a 2.6 unit
                    // price over 10 items shows a unit of "2" but a total of "26".
                    double total = unitPrice * stack.m_41613_();
                    String totalStr = Dynamicprice.SETTINGS.allowDecimals ?
                            String.format(Locale.US, "%.2f", total) :
                            String.valueOf((int) Math.floor(total));

                    event.getToolTip().add(Component.m_237113_("Total Stack: ").m_130940_(ChatFormatting.GRAY)
                            .m_7220_(Component.m_237113_(totalStr + "$").m_130940_(ChatFormatting.YELLOW)));
                }
            }
        }
    }
}
