// Stand-in for Brigadier's argument builders (not the real library): a literal (no type) or argument node.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class ArgumentBuilder<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    public ArgumentBuilder(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public int dispatch(String[] words, int index, CommandContext<S> context) throws CommandSyntaxException {
        if (index == words.length) {
            if (command != null) {
                return command.run(context);
            }
        } else {
            for (ArgumentBuilder<S> child : children) {
                // The first matching child wins with no backtracking, so a failed argument parse
                // throws, unlike Brigadier, which tries every matching branch.
                if (!child.requirement.test(context.getSource()) || (child.type == null && !child.name.equals(words[index]))) {
                    continue;
                }
                if (child.type != null) {
                    context.arguments().put(child.name, child.type.parse(words[index]));
                }
                return child.dispatch(words, index + 1, context);
            }
        }
        throw new CommandSyntaxException("Unknown or incomplete command");
    }
}
