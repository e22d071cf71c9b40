/*
 * Bukkit event listener that, unless CommandBuild reports build mode, cancels drops, pickups,
 * entity interaction and block edits, and always blocks entity damage and every non-armor-stand
 * spawn. It also runs a set of 45-slot chest menus: a held item opens one, and onItemMove matches
 * the open view's title to decide which menu's click logic runs. Each open* method rebuilds its
 * inventory from PokemonManager data every time it is called, so reopening the same menu is how a
 * page change or toggle gets redrawn. Capturing with a thrown egg and finishing profile setup
 * write Pokemon, level, experience and buddy records through Main.getPokemonManager().
 */
package net.galririx.pokemon.listener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import net.galririx.pokemon.Events.ExperienceManager;
import net.galririx.pokemon.Events.Notification;
import net.galririx.pokemon.Main;
import net.galririx.pokemon.command.CommandBuild;
import net.galririx.pokemon.other.ItemCreator;
import net.galririx.pokemon.other.ItemSkulls;
import net.galririx.pokemon.other.ScoreUtil;
import net.galririx.pokemon.other.TitlesAPI;
import net.galririx.pokemon.pokemon.PokemonList;
import net.galririx.pokemon.pokemon.PokemonManager;
import net.galririx.pokemon.pokemon.list.Bulbasaur;
import net.galririx.pokemon.pokemon.list.Charmander;
import net.galririx.pokemon.pokemon.list.Squirtle;
import net.galririx.trainer.NPC;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.Inventory;

/**
 * Listener that locks the world down outside build mode and drives every chest menu by its title.
 * The pages in pokesite and site are kept per player, starting at 1. The alreadyopeningpokemon
 * flag lives on this one instance, so all players share it.
 */
public class ItemListener implements Listener{
	
	
	/**
	 * Pokedex page per player, read through getPokeSite, which defaults to 1 when there is no
	 * entry.
	 */
	HashMap<Player, Integer> pokesite = new HashMap<Player, Integer>();
	/**
	 * Page of the player's own Pokemon list, read through getSize; the Menu item resets it to 1.
	 */
	HashMap<Player, Integer> site = new HashMap<Player, Integer>();
	/**
	 * Static toggle per player that openOptions reads by unboxing, so an entry must exist before
	 * the Options menu opens; profile completion puts true when none is present.
	 */
	public static HashMap<Player, Boolean> notifications = new HashMap<Player, Boolean>();
	/**
	 * Static buddy-visibility toggle per player, filled with true at profile completion and
	 * flipped from the Options menu; openOptions unboxes it as well.
	 */
	public static HashMap<Player, Boolean> buddy = new HashMap<Player, Boolean>();
	/**
	 * Set before openNearPokemon starts and cleared when it finishes, so a second Near Pokemon
	 * click in the meantime only gets a "Wait..." message.
	 */
	boolean alreadyopeningpokemon = false;
	
	@EventHandler
	public void onItemDrop(PlayerDropItemEvent e) {
		// Comparing with != true means a false result cancels the drop; the same test guards
		// pickup, entity interaction, placing and breaking.
		if (CommandBuild.isInBuild() != true) e.setCancelled(true);
	}
	
	@EventHandler
	public void onItemPickup(PlayerPickupItemEvent e) {
		if (CommandBuild.isInBuild() != true) e.setCancelled(true);
	}
	
	@EventHandler
	public void onInter(PlayerInteractAtEntityEvent e) {
		if (CommandBuild.isInBuild() != true) e.setCancelled(true);
	}
	
	@EventHandler
	public void onDamager(EntityDamageByEntityEvent e) {
		// Cancelled in every case, with or without build mode.
		e.setCancelled(true);
	}
	
	@EventHandler
	public void onItemClick(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// Items without meta have no display name, so returning here keeps the name checks below
		// from running on them.
		if (!p.getItemInHand().hasItemMeta()) {
			return;
		}
		
		// Held items are told apart only by display name, which must match the builder's string
		// exactly, colour codes included.
		if (p.getItemInHand().getItemMeta().getDisplayName().equals("§8Profile") && p.getItemInHand() != null) {
			e.setCancelled(true);
			openProfile(p);
		}
		if (p.getItemInHand().getItemMeta().getDisplayName().equals("Near Pokemon") && p.getItemInHand() != null) {
			e.setCancelled(true);
			if (!alreadyopeningpokemon) {
				p.sendMessage("Opening up... This takes a while.");
				alreadyopeningpokemon = true;
				openNearPokemon(p);
			} else {
				p.sendMessage("Wait...");
			}
		}
		if (p.getItemInHand().getItemMeta().getDisplayName().equals("§7Menu") && p.getItemInHand() != null) {
			e.setCancelled(true);
			// Resets the Pokemon list page so the menu always starts on page 1.
			setSize(p, 1);
			openMenuInv(p);
		}
	}
	
	@EventHandler
	public void onItemThrow(ProjectileHitEvent e) {
		// The shooter is cast to Player before the egg check, so this runs for every projectile
		// hit.
		Player p = (Player) e.getEntity().getShooter();
		if (e.getEntityType().equals(EntityType.EGG)) {
			// Slot 2 gets a fresh "Pokeball" egg on every egg hit, whether or not anything is
			// caught.
			p.getInventory().setItem(2, new ItemCreator().material(Material.EGG).displayName("Pokeball").build());
			if (e.getHitBlock() == null) return;
			// Wild Pokemon are looked up by the block coordinates the egg hit, so a miss on the
			// exact block finds nothing.
			if (Main.getPokemonManager().getWildPokemonFromLocation(e.getHitBlock().getX(), e.getHitBlock().getY(), e.getHitBlock().getZ()) != null) {
				String ownID = Main.getPokemonManager().getWildPokemonFromLocation(e.getHitBlock().getX(), e.getHitBlock().getY(), e.getHitBlock().getZ());
				
				int chance = 33;
				Random random = new Random();
				// nextInt(99) + 1 gives 1 to 99; a roll of 33 or less succeeds, so 33 of 99
				// outcomes catch.
				int roll = random.nextInt(100-1) + 1;
				if (chance >= roll) {
					int shiny = 0;
					int shinychance = 1;
					Random shinyrandom = new Random();
					// Roll of 1 to 4096; only a 1 marks the catch shiny, a 1 in 4096 chance.
					int shinyroll = shinyrandom.nextInt(4096) + 1;
					if (shinychance >= shinyroll) {
						shiny = 1;
						Bukkit.broadcastMessage("§c§l" + p.getName() + " §7just encounted a Shiny!");
					}
					p.sendMessage("Success");
					// The new owned Pokemon keeps the wild one's own id, species id and all stats,
					// only adding the shiny flag.
					Main.getPokemonManager().createPokemon(p, PokemonList.getNameByID(Main.getPokemonManager().getWildPokemonID(ownID)) + "", Main.getPokemonManager().getWildPokemonID(ownID), ownID, Main.getPokemonManager().getWildPokemonWeight(ownID), Main.getPokemonManager().getWildPokemonHeight(ownID), Main.getPokemonManager().getWildPokemonAttack(ownID), Main.getPokemonManager().getWildPokemonDefense(ownID), Main.getPokemonManager().getWildPokemonKP(ownID), shiny);
					int att = Main.getPokemonManager().getWildPokemonAttack(ownID);
					int def = Main.getPokemonManager().getWildPokemonDefense(ownID);
					int kp = Main.getPokemonManager().getWildPokemonKP(ownID);
					// Experience is twice the integer mean of the three stats; attack 4, defense
					// 5, KP 3 gives 12 / 3 = 4, so 8 experience.
					int all = (att + def + kp) / 3;
					ExperienceManager.addExperience(p, all * 2);
					// Clearing the block and deleting the wild record removes the Pokemon from the
					// world and from later location lookups.
					e.getHitBlock().setType(Material.AIR);
					Main.getPokemonManager().deleteWildPokemon(ownID);
				} else {
					p.sendMessage("N00b");
				}
			}
		}
	}
	
	@EventHandler
	public void onCreatureSpawn(CreatureSpawnEvent e) {
		// Armor stands must still spawn because buddies are shown with them; every other creature
		// spawn is cancelled.
		if (!(e.getEntityType() == EntityType.ARMOR_STAND)) {
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onItemMove(InventoryClickEvent e) {
		// Empty slots, non-player clickers, air and items without meta end handling before any
		// menu logic.
		if (e.getCurrentItem() == null) return;
		if (!(e.getWhoClicked() instanceof Player)) return;
		if (e.getCurrentItem().getType().equals(Material.AIR)) return;
		if (!e.getCurrentItem().hasItemMeta()) return;
		Player p = (Player) e.getWhoClicked();
		// getClickedInventory can be null for a click outside the window; the catch swallows the
		// resulting exception and handling goes on.
		try {
			if (e.getClickedInventory().equals(p.getInventory())) {
				if (!CommandBuild.isInBuild()) e.setCancelled(true);
			}
		}catch (Exception ex) {}
		// Armour slots are locked even in build mode.
		if (e.getSlotType().equals(InventoryType.SlotType.ARMOR)) {
			e.setCancelled(true);
		}
		// Any item named Back, in any view, reopens the main menu, before the view title is
		// checked.
		if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cBack")) {
			openMenuInv(p);
		}
		if (e.getView().getTitle().equalsIgnoreCase("§8Profile")) {
			e.setCancelled(true);
		}
		if (e.getView().getTitle().equalsIgnoreCase("§7Trainercard")) {
			e.setCancelled(true);
		}
		if (e.getView().getTitle().equalsIgnoreCase("§7Bag")) {
			e.setCancelled(true);
		}
		if (e.getView().getTitle().equalsIgnoreCase("§7Pokemon")) {
			e.setCancelled(true);
			// Backward stops at page 1; Forward raises the page with no check here, and each
			// redraw goes through openPokemon.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Backward") && getSize(p) != 1) {
				setSize(p, getSize(p) - 1);
				openPokemon(p);
			}
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Forward")) {
				setSize(p, getSize(p) + 1);
				openPokemon(p);
			}
			
			// Only items whose name starts with the yellow code are Pokemon entries; any other
			// click ends here.
			if (!e.getCurrentItem().getItemMeta().getDisplayName().startsWith("§e")) return;
			int size = new PokemonManager().getPokemonSize(p.getName()) + 18;
			if (size > 36) {
				size = 36;
			}
			// Maps a slot back to the player's Pokemon index the same way openPokemon does: slot
			// 18 on page 1 gives 1, slot 20 on page 2 gives 3 + 18 = 21.
			String ownid = Main.getPokemonManager().getPokemonOwnIdBySize(p.getName(), e.getRawSlot() - 17 + ((getSize(p)-1)*18));
			// Picking the current buddy only sends a message and leaves everything unchanged.
			if (Main.getPokemonManager().getBuddy(p.getName()).equals(ownid)) {
				p.sendMessage("Thats already your Buddy");
				return;
			}
			Main.getPokemonManager().setBuddy(ownid, p.getName());
			p.sendMessage("You have changed your buddy to " + Main.getPokemonManager().getPokemonName(Main.getPokemonManager().getBuddy(p.getName())));
			p.closeInventory();
			// Shiny buddies get a green helix effect.
			if (Main.getPokemonManager().getShiny(ownid)) {
				ListenerJoin.createGreenHelix(p);
			}
			ListenerJoin.updateBuddies();
			// Scoreboards of all online players are redrawn, not just the clicker's.
			for (Player all : Bukkit.getOnlinePlayers()) {
				ScoreUtil.scoreboard(all);
			}
		}
		if (e.getView().getTitle().equalsIgnoreCase("§7Pokedex")) {
			e.setCancelled(true);
			// Same paging as the Pokemon list, but on the Pokedex page map.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Backward") && getPokeSite(p) != 1) {
				setPokesite(p, getPokeSite(p) - 1);
				openPokedex(p);
			}
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Forward")) {
				setPokesite(p, getPokeSite(p) + 1);
				openPokedex(p);
			}
		}
		if (e.getView().getTitle().equalsIgnoreCase("§7Options")) {
			e.setCancelled(true);
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§eNotifications")) {
				//Toggle notifications
				notifications.put(p, !notifications.get(p));
				openOptions(p);
			}
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§eBuddy")) {
				//Toggle buddy
				buddy.put(p, !buddy.get(p));
				openOptions(p);
				ListenerJoin.updateBuddies();
				// Turning the buddy off removes its armor stand; turning it on places one at the
				// player's location for the stored buddy id.
				if (!buddy.get(p)) {
					ListenerJoin.removeArmorStand(p);
				} else {
					String color = null;
					// The team colour chosen here is not passed to any later call.
					if (Main.getPokemonManager().getTeam(p.getName()).equalsIgnoreCase("Blue")) {
						color = "§b";
					} else if (Main.getPokemonManager().getTeam(p.getName()).equalsIgnoreCase("Yellow")) {
						color = "§e";
					} else if (Main.getPokemonManager().getTeam(p.getName()).equalsIgnoreCase("Red")) {
						color = "§c";
					}
					ListenerJoin.addArmorStand(p, p.getLocation(), Main.getPokemonManager().getBuddy(p.getName()));
					if (Main.getPokemonManager().getShiny(Main.getPokemonManager().getBuddy(p.getName()))) {
						ListenerJoin.createGreenHelix(p);
					}
				}
			}
		}
		if (e.getView().getTitle().equalsIgnoreCase("§7Menu")) {
			e.setCancelled(true);
			// Each button name matches an item placed by openMenuInv, so renaming one side breaks
			// the link.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Trainercard")){
				openTrainercardInv(p);
			}
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Bag")){
				openBag(p);
			}
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Pokemon")){
				openPokemon(p);
			}
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Pokedex")){
				openPokedex(p);
			}
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Options")){
				openOptions(p);
			}
		}
		if (e.getView().getTitle().equalsIgnoreCase("§8Configurate your Profile")) {
			e.setCancelled(true);
			PokemonManager pm = Main.getPokemonManager();
			// Team and starter choices may come in any order; each click stores one value, and the
			// check below waits until both are set.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bTeam Blue")) {
				pm.setTeam("Blue", p.getName());
				Notification.sendNotification(p, "§7You selected the §bTeam Blue");
			}
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cTeam Red")) {
				pm.setTeam("Red", p.getName());
				Notification.sendNotification(p, "§7You selected the §cTeam Red");
			}
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§eTeam Yellow")) {
				pm.setTeam("Yellow", p.getName());
				Notification.sendNotification(p, "§7You selected the §eTeam Yellow");
			}
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aBulbasaur")) {
				// The starter is stored in the buddy field as a species name for now; the else
				// branch below creates the Pokemon and replaces this with its own id.
				pm.setBuddy("Bulbasaur", p.getName());
				Notification.sendNotification(p, "§7You selected §aBulbasaur");
			}
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cCharmander")) {
				pm.setBuddy("Charmander", p.getName());
				Notification.sendNotification(p, "§7You selected §cCharmander");
			}
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bSquirtle")) {
				pm.setBuddy("Squirtle", p.getName());
				Notification.sendNotification(p, "§7You selected §bSquirtle");
			}
			
			// A team or buddy value of "0" counts as not chosen; setup runs only once both differ
			// from it.
			if (!(Main.getPokemonManager().getTeam(p.getName()).equals("0")) && !(Main.getPokemonManager().getBuddy(p.getName()).equals("0"))) {
				p.closeInventory();
				p.setGameMode(GameMode.SURVIVAL);
				p.setFoodLevel(20);
				p.setMaxHealth(20);
				p.setHealth(20);
				// Notifications default to on, but an existing entry is kept.
				if (!notifications.containsKey(p)) notifications.put(p, true);
				// A stored level means a returning profile and is copied into the vanilla level
				// bar.
				if (Main.getPokemonManager().getLevel(p.getName()) != null) {
					p.setLevel(Main.getPokemonManager().getLevel(p.getName()));
				}
				// No level yet: this is the first pass, which seeds level 1, zero experience and a
				// start date, then reopens the starter menu for the team and starter pick.
				if (Main.getPokemonManager().getLevel(p.getName()) == null) {
					pm.setLevel(1, p.getName());
					pm.setExperience(0, p.getName());
					
					//Date
					Date now = new Date();
					// The date is stored as formatted text, which the Trainercard shows unchanged.
					SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");
					pm.setDate(format.format(now), p.getName());
					
					//Open starter menu
					TitlesAPI.sendFullTitle(p, 10, 500, 10, "§7Welcome to Pokemon", "§7Choose your team and starter Pokemon");
					ListenerJoin.getStarterInv(p);
				} else {
					ListenerJoin.getMainInv(p);
					// Starter shininess uses the same 1 in 4096 roll as wild catches.
					int shiny = 0;
					int shinychance = 1;
					Random shinyrandom = new Random();
					int shinyroll = shinyrandom.nextInt(4096) + 1;
					if (shinychance >= shinyroll) {
						shiny = 1;
					}
					
					Main.sql1.getConnection();
					String newid;
					if (Main.getPokemonManager().getWildPokemons().size() != 0) {
						// Own ids are hexadecimal text of a number from 1 to 1499, e.g. 1234
						// becomes "4d2".
						newid = Integer.toHexString(ThreadLocalRandom.current().nextInt(1, 1500));
						// Draws again for as long as existOwnID returns false; with no wild
						// Pokemon at all a single draw is used.
						while (!(Main.getPokemonManager().existOwnID(newid))) {
							newid = Integer.toHexString(ThreadLocalRandom.current().nextInt(1, 1500));
						}
					} else {
						newid = Integer.toHexString(ThreadLocalRandom.current().nextInt(1, 1500));
					}
					Bukkit.broadcastMessage(newid);
					// Only the species named by the stored starter choice is created, and the
					// buddy field is then switched to the new own id.
					if (Main.getPokemonManager().getBuddy(p.getName()).equalsIgnoreCase("Bulbasaur")) {
						Bulbasaur bul = new Bulbasaur("Bulbasaur", 6, 1, 3, 4, 5);
						pm.createPokemon(p, bul.getName(), bul.getId(), newid, bul.getWeight(), bul.getHeight(), bul.getAttack(), bul.getDefense(), bul.getKP(), shiny);
						pm.setBuddy(newid, p.getName());
					}
					if (Main.getPokemonManager().getBuddy(p.getName()).equalsIgnoreCase("Charmander")) {
						Charmander cha = new Charmander("Charmander", 10, 1, 4, 5, 3);
						pm.createPokemon(p, cha.getName(), cha.getId(), newid, cha.getWeight(), cha.getHeight(), cha.getAttack(), cha.getDefense(), cha.getKP(), shiny);
						pm.setBuddy(newid, p.getName());
					}
					if (Main.getPokemonManager().getBuddy(p.getName()).equalsIgnoreCase("Squirtle")) {
						Squirtle squ = new Squirtle("Squirtle", 8, 1, 4, 3, 5);
						pm.createPokemon(p, squ.getName(), squ.getId(), newid, squ.getWeight(), squ.getHeight(), squ.getAttack(), squ.getDefense(), squ.getKP(), shiny);
						pm.setBuddy(newid, p.getName());
					}
					
					for (Player all : Bukkit.getOnlinePlayers()) {
						ScoreUtil.scoreboard(all);
					}
					
					// Buddy display defaults to on but keeps an existing setting; the armor stand
					// is then placed at the player's location.
					if (!buddy.containsKey(p)) buddy.put(p, true);
					if (buddy.containsKey(p)) {
						ListenerJoin.addArmorStand(p, p.getLocation(), Main.getPokemonManager().getBuddy(p.getName()));
					}
					if (Main.getPokemonManager().getShiny(Main.getPokemonManager().getBuddy(p.getName()))) {
						ListenerJoin.createGreenHelix(p);
					}
					
					ListenerJoin.updateBuddies();
					
					PokemonManager manager = Main.getPokemonManager();
					// Each stored trainer entry is parsed as an int id and spawned as an NPC in
					// the player's world at its stored coordinates, then taken off the tab list.
					for (String entry : manager.getTrainer()) {
						NPC npc = new NPC(Integer.parseInt(entry), manager.getTrainerName(entry), new Location(p.getWorld(), manager.getTrainerX(entry), manager.getTrainerY(entry), manager.getTrainerZ(entry)));
						npc.spawn();
						npc.rmvFromTablist();
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onItemPlace(BlockPlaceEvent e) {
		if (CommandBuild.isInBuild() != true) e.setCancelled(true);
	}
	
	@EventHandler
	public void onItemBreak(BlockBreakEvent e) {
		if (CommandBuild.isInBuild() != true) e.setCancelled(true);
	}
	
	
	public void openMenuInv(Player p) {
		// Every menu uses 45 slots: a purple top row, an empty second row and gray panes in slots
		// 18 to 44; the title is what onItemMove matches on.
		Inventory inv = Bukkit.getServer().createInventory(null, 45, "§7Menu");
		
		for (int i = 0; i < 9; i++) {
			inv.setItem(i, new ItemCreator().displayName("§r").material(Material.PURPLE_STAINED_GLASS_PANE).build());
		}
		
		for (int i = 18; i < inv.getSize(); i++) {
			inv.setItem(i, new ItemCreator().displayName("§r").material(Material.GRAY_STAINED_GLASS_PANE).build());
		}
		
		//Options
		inv.setItem(7, new ItemCreator().displayName("§7Options").material(Material.GREEN_DYE).build());
		//Pokedex
		inv.setItem(6, new ItemCreator().displayName("§7Pokedex").material(Material.RED_DYE).build());
		//Pokemon
		inv.setItem(4, new ItemCreator().displayName("§7Pokemon").material(Material.ORANGE_DYE).build());
		//Bag
		inv.setItem(2, new ItemCreator().displayName("§7Bag").material(Material.BLUE_DYE).build());
		//Trainercard
		inv.setItem(1, new ItemCreator().displayName("§7Trainercard").material(Material.YELLOW_DYE).build());
		
		p.openInventory(inv);
	}
	
	/**
	 * Returns up to nine wild Pokemon locations keyed 1 to 9 in order of rising distance, key 1
	 * being nearest; keys match the crafting grid slots used by openNearPokemon.
	 */
	public static HashMap<Integer, Location> getNearest(Location compareLoc) {
		HashMap<Integer, Location> list = new HashMap<Integer, Location>();
		ArrayList<Location> list2 = new ArrayList<Location>();
		int pokemon = Main.getPokemonManager().getWildPokemons().size();
		// Only the first 100 wild entries in list order are considered, so nearer ones beyond that
		// are never seen.
		if (pokemon > 100) pokemon = 100;
		for (int i = 0; i < pokemon; i++) {
			Integer x = Main.getPokemonManager().getWildPokemonX(Main.getPokemonManager().getWildPokemons().get(i));
			Integer y = Main.getPokemonManager().getWildPokemonY(Main.getPokemonManager().getWildPokemons().get(i));
			Integer z = Main.getPokemonManager().getWildPokemonZ(Main.getPokemonManager().getWildPokemons().get(i));
			// All candidates take compareLoc's world, so Location.distance always compares within
			// one world.
			list2.add(new Location(compareLoc.getWorld(), x, y, z));
		}
		// Each pass takes the nearest location left, until nine are taken or none are left.
		for (int i = 1; i < 10 && !list2.isEmpty();i++) {
			Location nearestLoc1 = list2.get(0);
			for (Iterator<Location> iterator = list2.iterator(); iterator.hasNext();) {
				Location l = iterator.next();
				// Strict less-than keeps the earlier location when two are equally far.
				if (compareLoc.distance(l) < compareLoc.distance(nearestLoc1)) {
					nearestLoc1 = l;
				}
			}
			// The location taken is dropped from the list, so later passes skip it.
			list2.remove(nearestLoc1);
			list.put(i, nearestLoc1);
		}
		return list;
	}
	
	public void openNearPokemon(Player p) {
		// A workbench inventory puts the result in slot 0 and the 3x3 grid in slots 1 to 9, which
		// is where entries 1 to 9 go.
		Inventory inv = Bukkit.getServer().createInventory(null, InventoryType.WORKBENCH, "§cNear Pokémon");
		
		getNearest(p.getLocation());
		for (int i = 1; i < 10; i++) {
			try {
				// getNearest is recomputed on every pass, so each slot costs a full scan of up to
				// 100 entries.
				Location loc = getNearest(p.getLocation()).get(i);
				// Fewer than nine wild Pokemon leave the later slots empty.
				if (loc == null) break;
				Main.sql1.getConnection();
				if (Main.getPokemonManager().getWildPokemonFromLocation(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ()) == null) {
					// If no wild Pokemon is found at a listed location, the method returns without
					// opening the inventory or clearing alreadyopeningpokemon.
					return;
				}
				String ownID = Main.getPokemonManager().getWildPokemonFromLocation(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
				Integer id = Main.getPokemonManager().getWildPokemonID(ownID);
				// When hasPokemonName is false the real head and name are shown; when it is true
				// the slot shows the unknown head with only the species id.
				if (!Main.getPokemonManager().hasPokemonName(p.getName(), id)) {
					inv.setItem(i, ItemSkulls.getCustomSkull(PokemonList.valueOfId(Main.getPokemonManager().getWildPokemonID(ownID)).head, PokemonList.getNameByID(Main.getPokemonManager().getWildPokemonID(ownID)), Arrays.asList("", "§e" + PokemonList.getNameByID(id), null)));
				} else {
					inv.setItem(i, ItemSkulls.getCustomSkull("http://textures.minecraft.net/texture/badc048a7ce78f7dad72a07da27d85c0916881e5522eeed1e3daf217a38c1a", "§7Unknown §8| §8" + id, null));
				}
			} catch (Exception e) {
				// A failure on one slot is printed and the loop moves on to the next slot.
				e.printStackTrace();
			}
		}
		p.openInventory(inv);
		alreadyopeningpokemon = false;
	}
	
	public void openProfile(Player p) {
		Inventory inv = Bukkit.getServer().createInventory(null, 45, "§8Profile");
		for (int i = 0; i < 9; i++) {
			// The top row is coloured by team; an unmatched team leaves it empty.
			if (Main.getPokemonManager().getTeam(p.getName()).equalsIgnoreCase("Red")) {
				inv.setItem(i, new ItemCreator().displayName("§r").material(Material.RED_STAINED_GLASS_PANE).build());
			} else if (Main.getPokemonManager().getTeam(p.getName()).equalsIgnoreCase("Blue")) {
				inv.setItem(i, new ItemCreator().displayName("§r").material(Material.LIGHT_BLUE_STAINED_GLASS_PANE).build());
			} else if (Main.getPokemonManager().getTeam(p.getName()).equalsIgnoreCase("Yellow")) {
				inv.setItem(i, new ItemCreator().displayName("§r").material(Material.YELLOW_STAINED_GLASS_PANE).build());
			}
		}
		for (int i = 9; i < inv.getSize(); i++) {
			inv.setItem(i, new ItemCreator().displayName("§r").material(Material.GRAY_STAINED_GLASS_PANE).build());
		}
		
		// Experience needed for the next level is 100 × 1.1^level, truncated: level 1 needs 110,
		// level 5 needs 161.
		int xpmax = (int) (100*Math.pow(1.10,Main.getPokemonManager().getLevel(p.getName())));
		
		// The bottom row starts as nine red panes showing current/needed experience; the checks
		// below turn them green from the left.
		for (int i = 36; i < 45; i++) {
			inv.setItem(i, new ItemCreator().displayName("§c" + Main.getPokemonManager().getExperience(p.getName()) + "/" + xpmax).material(Material.RED_STAINED_GLASS_PANE).build());
		}
		// Integer percentage; 50 of 110 experience gives 5000 / 110 = 45.
		int xppercentage = (100*Main.getPokemonManager().getExperience(p.getName()) / xpmax);
		// Slot 36 + k turns green once experience passes (k + 1) × 10 percent; with 50 of 110,
		// slots 36 to 39 pass 11, 22, 33 and 44.
		if (Main.getPokemonManager().getExperience(p.getName()) > (xpmax*0.1)) {
			inv.setItem(36, new ItemCreator().displayName("§a" + xppercentage + "%").material(Material.GREEN_STAINED_GLASS_PANE).build());
		}
		if (Main.getPokemonManager().getExperience(p.getName()) > (xpmax*0.2)) {
			inv.setItem(37, new ItemCreator().displayName("§a" + xppercentage + "%").material(Material.GREEN_STAINED_GLASS_PANE).build());
		}
		if (Main.getPokemonManager().getExperience(p.getName()) > (xpmax*0.3)) {
			inv.setItem(38, new ItemCreator().displayName("§a" + xppercentage + "%").material(Material.GREEN_STAINED_GLASS_PANE).build());
		}
		if (Main.getPokemonManager().getExperience(p.getName()) > (xpmax*0.4)) {
			inv.setItem(39, new ItemCreator().displayName("§a" + xppercentage + "%").material(Material.GREEN_STAINED_GLASS_PANE).build());
		}
		if (Main.getPokemonManager().getExperience(p.getName()) > (xpmax*0.5)) {
			inv.setItem(40, new ItemCreator().displayName("§a" + xppercentage + "%").material(Material.GREEN_STAINED_GLASS_PANE).build());
		}
		if (Main.getPokemonManager().getExperience(p.getName()) > (xpmax*0.6)) {
			inv.setItem(41, new ItemCreator().displayName("§a" + xppercentage + "%").material(Material.GREEN_STAINED_GLASS_PANE).build());
		}
		if (Main.getPokemonManager().getExperience(p.getName()) > (xpmax*0.7)) {
			inv.setItem(42, new ItemCreator().displayName("§a" + xppercentage + "%").material(Material.GREEN_STAINED_GLASS_PANE).build());
		}
		if (Main.getPokemonManager().getExperience(p.getName()) > (xpmax*0.8)) {
			inv.setItem(43, new ItemCreator().displayName("§a" + xppercentage + "%").material(Material.GREEN_STAINED_GLASS_PANE).build());
		}
		if (Main.getPokemonManager().getExperience(p.getName()) > (xpmax*0.9)) {
			inv.setItem(44, new ItemCreator().displayName("§a" + xppercentage + "%").material(Material.GREEN_STAINED_GLASS_PANE).build());
		}
		
		
		
		//Buddy
		String ownID = Main.getPokemonManager().getBuddy(p.getName());
		// The buddy head is found by the species id of the buddy's own id.
		inv.setItem(21, ItemSkulls.getCustomSkull(PokemonList.valueOfId(Main.getPokemonManager().getPokemonID(ownID)).head, "§e" + Main.getPokemonManager().getPokemonName(ownID), null));
		//Playerhead
		inv.setItem(23, ItemSkulls.getPlayerSkull(p.getName(), "§8" + p.getName()));
		
		p.openInventory(inv);
	}
	
	public void openTrainercardInv(Player p) {
		Inventory inv = Bukkit.getServer().createInventory(null, 45, "§7Trainercard");
		
		for (int i = 0; i < 9; i++) {
			inv.setItem(i, new ItemCreator().displayName("§r").material(Material.PURPLE_STAINED_GLASS_PANE).build());
		}
		
		for (int i = 18; i < inv.getSize(); i++) {
			inv.setItem(i, new ItemCreator().displayName("§r").material(Material.GRAY_STAINED_GLASS_PANE).build());
		}
		
		//BACK
		inv.setItem(8, ItemSkulls.getCustomSkull("http://textures.minecraft.net/texture/bd69e06e5dadfd84e5f3d1c21063f2553b2fa945ee1d4d7152fdc5425bc12a9", "§cBack", null));
		//Trainercard
		inv.setItem(4, new ItemCreator().displayName("§7Trainercard").material(Material.YELLOW_DYE).build());
		//Id
		inv.setItem(20, new ItemCreator().displayName("§7ID No. §e" + Main.getPokemonManager().getID(p.getName())).material(Material.PAPER).build());
		//Playtime
		long[] time = calculateTime(Main.getPokemonManager().getPlaytime(p.getName()));
		// calculateTime splits seconds into minutes and seconds; seconds under 10 get a leading
		// zero, so 125 seconds shows as 2:05.
		String sec = time[1] + "";
		if (time[1] < 10) {
			sec = "0" + time[1];
		}
		String alltime = "§e" + time[0] + ":" + sec;
		inv.setItem(24, new ItemCreator().displayName("§7Playtime §e" + alltime).material(Material.PAPER).build());
		//Level
		inv.setItem(33, new ItemCreator().displayName("§7Level §e" + Main.getPokemonManager().getLevel(p.getName())).material(Material.PAPER).build());
		//Buddy
		String buddy = Main.getPokemonManager().getPokemonName(Main.getPokemonManager().getBuddy(p.getName()));
		// A buddy value of "none" is shown as not equipped instead of a name.
		if (Main.getPokemonManager().getBuddy(p.getName()).equalsIgnoreCase("none")) {
			buddy = "§cNot equipped";
		}
		inv.setItem(42, new ItemCreator().displayName("§7Buddy §e" + buddy).material(Material.PAPER).build());
		//Date
		inv.setItem(29, new ItemCreator().displayName("§7Started §e" + Main.getPokemonManager().getDate(p.getName())).material(Material.PAPER).build());
		//Team
		if (Main.getPokemonManager().getTeam(p.getName()).equalsIgnoreCase("Blue")) {
			inv.setItem(38, new ItemCreator().displayName("§7Team §bBlue").material(Material.PAPER).build());
		} else if (Main.getPokemonManager().getTeam(p.getName()).equalsIgnoreCase("Red")) {
			inv.setItem(38, new ItemCreator().displayName("§7Team §cRed").material(Material.PAPER).build());
		} else if (Main.getPokemonManager().getTeam(p.getName()).equalsIgnoreCase("Yellow")) {
			inv.setItem(38, new ItemCreator().displayName("§7Team §eYellow").material(Material.PAPER).build());
		}
		
		
		p.openInventory(inv);
	}
	
	public void openBag(Player p) {
		Inventory inv = Bukkit.getServer().createInventory(null, 45, "§7Bag");
		
		for (int i = 0; i < 9; i++) {
			inv.setItem(i, new ItemCreator().displayName("§r").material(Material.PURPLE_STAINED_GLASS_PANE).build());
		}
		
		for (int i = 18; i < inv.getSize(); i++) {
			// Every filler pane in the lower rows carries the same placeholder name.
			inv.setItem(i, new ItemCreator().displayName("§cno items yet...").material(Material.GRAY_STAINED_GLASS_PANE).build());
		}
		
		//BACK
		inv.setItem(8, ItemSkulls.getCustomSkull("http://textures.minecraft.net/texture/bd69e06e5dadfd84e5f3d1c21063f2553b2fa945ee1d4d7152fdc5425bc12a9", "§cBack", null));
		//Bag
		inv.setItem(4, new ItemCreator().displayName("§7Bag").material(Material.BLUE_DYE).build());
		
		
		p.openInventory(inv);
	}
	public int getPokeSite(Player p) {
		// Pages start at 1 when the player has no stored page.
		return pokesite.getOrDefault(p, 1);
	}
	public void setPokesite(Player p, Integer site) {
		pokesite.put(p, site);
	}
	
	public void openPokedex(Player p) {
		Inventory inv = Bukkit.getServer().createInventory(null, 45, "§7Pokedex");
		
		for (int i = 0; i < 9; i++) {
			inv.setItem(i, new ItemCreator().displayName("§r").material(Material.PURPLE_STAINED_GLASS_PANE).build());
		}
		
		for (int i = 18; i < inv.getSize(); i++) {
			inv.setItem(i, new ItemCreator().displayName("§r").material(Material.GRAY_STAINED_GLASS_PANE).build());
		}
		
		//BACK
		inv.setItem(8, ItemSkulls.getCustomSkull("http://textures.minecraft.net/texture/bd69e06e5dadfd84e5f3d1c21063f2553b2fa945ee1d4d7152fdc5425bc12a9", "§cBack", null));
		//Forward
		inv.setItem(inv.getSize() - 3, ItemSkulls.getCustomSkull("http://textures.minecraft.net/texture/2a3b8f681daad8bf436cae8da3fe8131f62a162ab81af639c3e0644aa6abac2f", "§7Forward", null));
		//Backward
		inv.setItem(inv.getSize() - 7, ItemSkulls.getCustomSkull("http://textures.minecraft.net/texture/8652e2b936ca8026bd28651d7c9f2819d2e923697734d18dfdb13550f8fdad5f", "§7Backward", null));
		//Site
		inv.setItem(inv.getSize() - 5, ItemSkulls.getCustomSkull("http://textures.minecraft.net/texture/10f96d9b72303f37279fa9c2cc23ee6f8db6823685b626b56ed53b674b6b0", "§7Site " + getPokeSite(p), null));
		//Pokedex
		inv.setItem(4, new ItemCreator().displayName("§7Pokedex").material(Material.RED_DYE).build());
		//Slots
		int i = 18;
		// Matching Pokemon fill slots from 18 in PokemonList order, so at most 18 per page fit in
		// slots 18 to 35.
		for (PokemonList poke : PokemonList.values()) {
			int currentsite = getPokeSite(p);
			// Page 2 lists ids 19 through 36.
			if (poke.id > (currentsite-1)*18 && poke.id <= currentsite*18) {
				// Same check as Near Pokemon: the real head shows only when hasPokemonName is
				// false.
				if (!Main.getPokemonManager().hasPokemonName(p.getName(), poke.id)) {
					inv.setItem(i, ItemSkulls.getCustomSkull(poke.head, "§e" + poke.name() + " §8| §6" + poke.id, null));
				} else {
					inv.setItem(i, ItemSkulls.getCustomSkull("http://textures.minecraft.net/texture/badc048a7ce78f7dad72a07da27d85c0916881e5522eeed1e3daf217a38c1a", "§7Unknown §8| §8" + poke.id, null));
				}
				i++;
			}
		}
		p.openInventory(inv);
	}
	
	public int getSize(Player p) {
		// Pages of the own Pokemon list also start at 1.
		return site.getOrDefault(p, 1);
	}
	public void setSize(Player p, Integer site) {
		this.site.put(p, site);
	}
	public void openPokemon(Player p) {
		Inventory inv = Bukkit.getServer().createInventory(null, 45, "§7Pokemon");
		
		for (int i = 0; i < 9; i++) {
			inv.setItem(i, new ItemCreator().displayName("§r").material(Material.PURPLE_STAINED_GLASS_PANE).build());
		}
		
		for (int i = 18; i < inv.getSize(); i++) {
			inv.setItem(i, new ItemCreator().displayName("§r").material(Material.GRAY_STAINED_GLASS_PANE).build());
		}
		
		// Slots run from 18 up to the player's total Pokemon count plus 18, capped at 36; 5
		// Pokemon fill slots 18 to 22, and the count is read through a new PokemonManager
		// instance.
		int size = new PokemonManager().getPokemonSize(p.getName()) + 18;
		if (size > 36) {
			size = 36;
		}
		//getPokemons
		for (int i = 18; i < size; i++) {
			// Slot i on page n maps to Pokemon index i − 17 + (n − 1) × 18, matching the lookup
			// used on click.
			int poke = i - 17 + ((getSize(p)-1)*18);
			String ownid = Main.getPokemonManager().getPokemonOwnIdBySize(p.getName(), poke);
			
			String name = Main.getPokemonManager().getPokemonName(ownid);
			Integer att = Main.getPokemonManager().getPokemonAttack(ownid);
			Integer def = Main.getPokemonManager().getPokemonDefense(ownid);
			Integer kp = Main.getPokemonManager().getPokemonKP(ownid);
			Integer id = Main.getPokemonManager().getPokemonID(ownid);
			Integer height = Main.getPokemonManager().getPokemonHeight(ownid);
			Integer weight = Main.getPokemonManager().getPokemonWeight(ownid);
			// With no own id for that index the slot keeps its gray pane.
			if (ownid != null) {
				inv.setItem(i, ItemSkulls.getCustomSkull(PokemonList.valueOfId(id).head, "§e" + name, Arrays.asList("", "§8» §7Stats about §e" + name, " §8| §6" + PokemonList.valueOfId(id).name(), "§8§m────────────────", "", "§8» §7ID §e" + id, "", "§8» §7Attack §e" + att, "§8» §7Defense §e" + def, "§8» §7KP §e" + kp, "", "§8» §7Weight §e" + weight, "§8» §7Height §e" + height, "")));
			}
		}
		//BACK
		inv.setItem(8, ItemSkulls.getCustomSkull("http://textures.minecraft.net/texture/bd69e06e5dadfd84e5f3d1c21063f2553b2fa945ee1d4d7152fdc5425bc12a9", "§cBack", null));
		//Forward
		inv.setItem(inv.getSize() - 3, ItemSkulls.getCustomSkull("http://textures.minecraft.net/texture/2a3b8f681daad8bf436cae8da3fe8131f62a162ab81af639c3e0644aa6abac2f", "§7Forward", null));
		//Backward
		inv.setItem(inv.getSize() - 7, ItemSkulls.getCustomSkull("http://textures.minecraft.net/texture/8652e2b936ca8026bd28651d7c9f2819d2e923697734d18dfdb13550f8fdad5f", "§7Backward", null));
		//Site
		inv.setItem(inv.getSize() - 5, ItemSkulls.getCustomSkull("http://textures.minecraft.net/texture/10f96d9b72303f37279fa9c2cc23ee6f8db6823685b626b56ed53b674b6b0", "§7Site " + getSize(p), null));
		//Pokemon
		inv.setItem(4, new ItemCreator().displayName("§7Pokemon").material(Material.ORANGE_DYE).build());
		
		p.openInventory(inv);
	}
	
	public void openOptions(Player p) {
		Inventory inv = Bukkit.getServer().createInventory(null, 45, "§7Options");
		
		for (int i = 0; i < 9; i++) {
			inv.setItem(i, new ItemCreator().displayName("§r").material(Material.PURPLE_STAINED_GLASS_PANE).build());
		}
		for (int i = 18; i < inv.getSize(); i++) {
			inv.setItem(i, new ItemCreator().displayName("§r").material(Material.GRAY_STAINED_GLASS_PANE).build());
		}
		//BACK
		inv.setItem(8, ItemSkulls.getCustomSkull("http://textures.minecraft.net/texture/bd69e06e5dadfd84e5f3d1c21063f2553b2fa945ee1d4d7152fdc5425bc12a9", "§cBack", null));
		//Options
		inv.setItem(4, new ItemCreator().displayName("§7Options").material(Material.GREEN_DYE).build());
		//Notifications
		if (notifications.get(p)) {
			inv.setItem(20, new ItemCreator().displayName("§eNotifications").lore(Arrays.asList("", "§7Status: §aOn", "")).material(Material.GREEN_STAINED_GLASS_PANE).build());
		} else {
			inv.setItem(20, new ItemCreator().displayName("§eNotifications").lore(Arrays.asList("", "§7Status: §cOff", "")).material(Material.RED_STAINED_GLASS_PANE).build());
		}
		//Buddy
		if (buddy.get(p)) {
			inv.setItem(24, new ItemCreator().displayName("§eBuddy").lore(Arrays.asList("", "§7Status: §aOn", "")).material(Material.GREEN_STAINED_GLASS_PANE).build());
		} else {
			inv.setItem(24, new ItemCreator().displayName("§eBuddy").lore(Arrays.asList("", "§7Status: §cOff", "")).material(Material.RED_STAINED_GLASS_PANE).build());
		}
		
		p.openInventory(inv);
	}
	
	/**
	 * Returns {minutes, seconds}; minutes are not wrapped into hours, so 3725 seconds gives {62,
	 * 5}.
	 */
	private long[] calculateTime(long seconds) {
		long sec = seconds % 60;
		long minutes = seconds / 60;
		
		return new long[] {minutes, sec};
	}
}
