/*
 * Gives each generated chunk a 5 in 99 chance of a trainer. It picks a random column and requires
 * its top block to be grass. It then records the trainer through the plugin's manager with a name,
 * id and strength, and spawns an NPC standing on that block.
 */
package net.galririx.pokemon.worldgenerator.Populator;

import java.util.Random;

import net.galririx.pokemon.Main;
import net.galririx.trainer.NPC;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;

public class TrainerPopulator extends BlockPopulator {
	String[] names;

	public TrainerPopulator() {
		this.names = new String[]{"Ethan", "Kris", "Lyra", "Brendan", "May", "Lucas", "Dawn", "Hilbert", "Hilda", "Nate", "Rosa", "Calem", "Serena", "Elio", "Selene", "Chase", "Elaine", "Victor", "Gloria" };
	}

	// Can a Trainer spawn on this Cord?
	@Override
	public void populate(World w, Random random, Chunk chunk) {
		int chance = 5;
		// roll is 1..99, so only rolls 1 through 5 pass.
		int roll = random.nextInt(99) + 1;
		if (chance >= roll) {
			// These are local coordinates 0..14 within the chunk.
			int X = random.nextInt(15);
			int Z = random.nextInt(15);
			int Y;
			// Scans down from the top of the world to the first non-air block of the column.
			for (Y = w.getMaxHeight() - 1; chunk.getBlock(X, Y, Z).getType() == Material.AIR; Y--) {
				// do nothing
			}
			// Trainers only stand on grass; any other top block ends the attempt for this chunk.
			if (chunk.getBlock(X, Y, Z).getType() != Material.GRASS_BLOCK) {
				return;
			}
			Main.sql1.getConnection();
			Integer id;
			if (Main.getPokemonManager().getTrainer().size() != 0) {
				while (true) {
					// Math.ceil of a value in [0, 1000) puts the id between 2000 and 3000.
					id = (int) Math.ceil(Math.random() * 1000.00) + 2000;
					if (Main.getPokemonManager().existTrainerOwnID(id)) {
						break;
					}
					id = (int) Math.ceil(Math.random() * 1000.00) + 2000;
					
				}
			} else {
				id = (int) Math.ceil(Math.random() * 1000.00) + 2000; 
			}
			String name =  names[random.nextInt(names.length)];
			// strengh is 1..9.
			int strengh = random.nextInt(9) + 1;
			// The trainer is stored at Y+1, the air block directly above the grass, and the NPC
			// below is placed at that same position.
			Main.getPokemonManager().createTrainer(name, id.toString(), strengh, chunk.getBlock(X, Y+1, Z).getX(), chunk.getBlock(X, Y+1, Z).getY(), chunk.getBlock(X, Y+1, Z).getZ());
			NPC npc = new NPC(id, name, new Location(w, chunk.getBlock(X, Y+1, Z).getX(), chunk.getBlock(X, Y+1, Z).getY(), chunk.getBlock(X, Y+1, Z).getZ()));
			npc.spawn();
			npc.rmvFromTablist();

		
		}
	}

}
